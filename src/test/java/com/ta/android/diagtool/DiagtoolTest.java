package com.ta.android.diagtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ta.android.diagtool.exception.DiagtoolException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Diagtool's API checks its arguments before it touches a stack. (Recording a stack itself needs
 * DiagtoolStack's hidden status texts, whose data is not in the project: see README.)
 */
@RunWith(RobolectricTestRunner.class)
public class DiagtoolTest {

    @Test
    public void badArgumentsThrowBeforeAnyStackIsOpened() throws Exception {
        Diagtool diagtool = Diagtool.getInstance(RuntimeEnvironment.getApplication());
        expectDiagtoolException(() -> diagtool.startStack("", "name"));
        expectDiagtoolException(() -> diagtool.startStack("TA", null));
        expectDiagtoolException(() -> diagtool.setInfo("TA", null));
        expectDiagtoolException(() -> diagtool.successStack(12345, "unknown id"));
        assertEquals("[]", diagtool.getLastStack("TA"));
    }

    private interface Call {
        void run() throws Exception;
    }

    private static void expectDiagtoolException(Call call) throws Exception {
        try {
            call.run();
            fail("DiagtoolException expected");
        } catch (DiagtoolException expected) {
            // expected
        }
    }
}
