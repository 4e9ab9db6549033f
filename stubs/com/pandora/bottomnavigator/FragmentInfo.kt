// Stands in for Pandora's FragmentInfo (com.pandora.bottomnavigator is not served): a fragment and whether it may be detached when hidden.
package com.pandora.bottomnavigator

import androidx.fragment.app.Fragment

class FragmentInfo(val fragment: Fragment, val isDetachable: Boolean)
