/*
 * Covers invoking static and instance void methods by name, looking up a constructor and creating
 * an instance with it, setting and reading system properties with defaults, and the range of the
 * random integer helper.
 */
package com.valbezo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

/** ReflectUtils, SystemProperty and MathUtils. */
@RunWith(RobolectricTestRunner.class)
public class ReflectUtilsTest {

    /**
     * Counter that the static method invoked by name adds to; the test resets it first.
     */
    private static int bumped;

    public static void bump(int by) {
        bumped += by;
    }

    @Test
    public void invokesAndLooksUpTheGivenConstructor() {
        bumped = 0;
        assertTrue(ReflectUtils.invoke_static_void_method(ReflectUtilsTest.class.getName(), "bump",
                new Class<?>[]{int.class}, new Object[]{3}));
        assertEquals(3, bumped);
        // An unknown class gives false rather than an exception.
        assertFalse(ReflectUtils.invoke_static_void_method("no.such.Cls", "bump", new Class<?>[0], new Object[0]));

        StringBuilder sb = new StringBuilder("abc");
        // setLength(1) on "abc" leaves "a", which shows the call ran on the given instance.
        assertTrue(ReflectUtils.InvokeVoidMethod(sb, "setLength", new Class<?>[]{int.class}, new Object[]{1}));
        assertEquals("a", sb.toString());

        Constructor<?> c = ReflectUtils.get_constructor("java.lang.StringBuilder", String.class);
        assertEquals("xy", ReflectUtils.instance_cls(c, "xy").toString());
    }

    @Test
    public void systemPropertiesAreSetAndRead() {
        SystemProperty.set("debug.valbezo.level", "7");
        assertEquals("7", SystemProperty.get("debug.valbezo.level"));
        assertEquals(7, SystemProperty.getInt("debug.valbezo.level", 0));
        // A key that was never set returns the supplied default.
        assertEquals("none", SystemProperty.get("debug.valbezo.missing", "none"));
    }

    @Test
    public void mathRandomStaysInRange() {
        for (int i = 0; i < 100; i++) {
            // The upper bound is exclusive, so 5 to 7 gives only 5 or 6, checked over 100 draws.
            int n = MathUtils.get_random_int(5, 7);
            assertTrue(n == 5 || n == 6);
        }
    }
}
