// Stand-in for the game engine's activity (Cocos Creator's com.cocos.lib.CocosActivity), which is
// not served by any registry here: a plain Activity, so that the shell's lifecycle runs.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
