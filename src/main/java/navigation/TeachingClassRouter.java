/*
 * Chooses the teaching-class fragment class: the organ variant when the inherited isOrganEdition()
 * returns true, otherwise the other one.
 */
package navigation;

import com.zaltano.acc369common.global.AppConfig;
import com.zaltano.acc369school.ui.teachingClass.TeachingClassModuleFragmentNew;
import com.zaltano.acc369school.ui.teachingClass.TeachingClassModuleOrganFragment;

public class TeachingClassRouter extends AppConfig {
    public static Class getFragmentClass(){
        return isOrganEdition() ? TeachingClassModuleOrganFragment.class :TeachingClassModuleFragmentNew.class;
    }
}
