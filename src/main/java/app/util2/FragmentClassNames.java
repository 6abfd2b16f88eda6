/*
 * Exposes a constant flag of zero; loading the class also fills two local lists with fully
 * qualified names of platform and androidx fragment and dialog fragment classes.
 */
package app.util2;

import java.util.ArrayList;

public abstract class FragmentClassNames {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        final ArrayList classNameList = new ArrayList();
        final ArrayList classNameList1 = new ArrayList();

        classNameList.add("androidx.fragment.app.Fragment");
        classNameList.add("androidx.fragment.app.DialogFragment");

        classNameList.add("android.app.Fragment");
        classNameList.add("android.app.DialogFragment");

        // Lists keep duplicates, so the androidx names added again here leave six entries, each
        // androidx name twice.
        classNameList.add("androidx.fragment.app.Fragment");
        classNameList.add("androidx.fragment.app.DialogFragment");

        classNameList1.add("androidx.fragment.app.DialogFragment");

        classNameList1.add("android.app.DialogFragment");

        classNameList1.add("androidx.fragment.app.DialogFragment");
    }
}
