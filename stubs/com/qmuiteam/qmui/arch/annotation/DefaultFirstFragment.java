// Stand-in for QMUI arch: only the members this app calls.
package com.qmuiteam.qmui.arch.annotation;

import com.qmuiteam.qmui.arch.QMUIFragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the fragment a QMUIFragmentActivity shows first when its intent names none.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DefaultFirstFragment {
    Class<? extends QMUIFragment> value();
}
