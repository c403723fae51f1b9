// Small replacement for Umeng push's message (see README): only the field the app reads.
package com.umeng.message.entity;

public class UMessage {
    public int builder_id;
}
