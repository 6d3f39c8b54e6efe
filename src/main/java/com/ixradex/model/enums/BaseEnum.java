package com.ixradex.model.enums;

/** Base of the classes of String constants that mirror the server's enums. */
public class BaseEnum {
}
