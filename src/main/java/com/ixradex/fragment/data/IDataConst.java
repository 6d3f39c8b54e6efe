package com.ixradex.fragment.data;

/** Marks the data-collection screens and views; it declares nothing. */
public interface IDataConst {
}
