/*
 * RxJava consumer that scrolls the recycler list back to its first position for home, offers or
 * categories fragments. Any other fragment, or null, matches no branch and is ignored.
 */
package com.vallevik.ui.activities

import androidx.fragment.app.Fragment

import com.vallevik.ui.fragments.CategoriesFragment
import com.vallevik.ui.fragments.HomeFragmentBottom
import com.vallevik.ui.fragments.OffersFragment

import io.reactivex.functions.Consumer

object ScrollToZeroConsumer : Consumer<Fragment> {
    override fun accept(t: Fragment?) {
        // Each type is matched separately because the three classes are only known to share
        // setRecyclerViewPositionToZero by name.
        when(t){
           is HomeFragmentBottom->{
               t.setRecyclerViewPositionToZero()
           }
           is OffersFragment->{
               t.setRecyclerViewPositionToZero()
           }
           is CategoriesFragment->{
               t.setRecyclerViewPositionToZero()
           }
       }

    }

}
