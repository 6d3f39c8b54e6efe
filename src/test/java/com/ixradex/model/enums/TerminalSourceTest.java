/*
 * Round-trips every TerminalSource through getValue and forValue, expecting the same constant
 * back, and expects null for the value 0.
 */
package com.ixradex.model.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TerminalSourceTest {

    @Test
    public void forValueFindsEachRoleAndNothingElse() {
        for (TerminalSource t : TerminalSource.values()) {
            assertEquals(t, TerminalSource.forValue(t.getValue()));
        }
        assertEquals(TerminalSource.Android_DataCollect, TerminalSource.forValue(TerminalSource.Android_DataCollect.getValue()));
        assertNull(TerminalSource.forValue(0));
    }
}
