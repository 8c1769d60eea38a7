package com.ixneren.reader.ui.dialog;

/**
 * A benefit package offered on the author page; the page only holds a reference to it.
 */
public class BenefitPackage {
}
