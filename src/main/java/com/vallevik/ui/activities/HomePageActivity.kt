package com.vallevik.ui.activities

import android.app.Dialog
import android.content.SharedPreferences
import android.view.MenuItem
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.vallevik.databinding.ActivityHomeBinding
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.ui.dialog.UpdateBottomSheetFragment
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.ConnectionLiveData
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.SimpleTimerThreshold
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Field injection runs inside the generated Hilt_HomePageActivity base during super.onCreate, so
 * injected members are unset before that call.
 */
@AndroidEntryPoint
class HomePageActivity : Hilt_HomePageActivity(), NavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    HomePageCallbacks, ValleVikListener.setToolbarListener,
    ValleVikListener.CommonFragmentToActivityListeners, ValleVikListener.LoginSignupListener,
    ValleVikListener.ShoppingCartFragmentListener, ValleVikListener.CategoryFragmentListener,
    RateUsDialog.RatingDialogListener {

    /**
     * Dagger cannot inject private fields, so this stays non-private; reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: Navigator
    /**
     * Each lateinit property here throws UninitializedPropertyAccessException if read before
     * assignment; the nullable fields below can be read at any time.
     */
    private lateinit var data: Disposable
    private lateinit var prefs: SharedPreferences
    private var connectionLiveData: ConnectionLiveData? = null
    private lateinit var binding: ActivityHomeBinding
    private lateinit var viewModel: HomePageViewModel
    private lateinit var navigationView: NavigationView
    private lateinit var toolbarWithImage: LinearLayout
    private var toolbarBackIv: AppCompatImageView? = null
    private lateinit var searchView: SearchView
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarTitleStart: TextView
    private lateinit var toolbarTitleOnlyLayout: LinearLayout
    private lateinit var toolbarTitleOnlyLayoutStart: LinearLayout
    private lateinit var toolbarEditStoreLayout: ConstraintLayout
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var storeNameWithAddress: TextView
    private lateinit var shopName: TextView
    private lateinit var shopAddress: TextView
    private lateinit var toolbar: Toolbar
    private lateinit var progressBar: CustomProgressBar
    private var dialog: Dialog? = null
    private lateinit var relativeHomeLayout: RelativeLayout
    private lateinit var noInternetLayout: RelativeLayout
    private lateinit var myAccountArrow: LinearLayout
    private var myAccountMenu: MenuItem? = null
    private var activeOrderMenu: MenuItem? = null
    private var navLogout: MenuItem? = null
    private var linearSearchDummyText: TextView? = null
    private var btGiveACall: Button? = null
    private var btEmail: Button? = null
    private var basicSettingApiResponseSaved = false
    private var vendor_id: String = ""
    private var builder: AlertDialog.Builder? = null
    private var isDeepLink = false
    private lateinit var linearSearchDummy: LinearLayout
    /**
     * Plain instance fields like this reset to their defaults whenever the activity is recreated,
     * for example on rotation.
     */
    private var updateDialogShown = false
    private lateinit var btCall: LinearLayout
    private lateinit var callEmailLayout: LinearLayout
    var optionUpdateFragment: UpdateBottomSheetFragment? = null
    private var walletAmount: String? = null
    private var vendorName: String = ""
    private var showMyAccountMenuItem = false
    private var addresstimerThreshold: SimpleTimerThreshold? = null
    private lateinit var drawer: DrawerLayout
    /**
     * Companion state is shared by every instance of this activity and outlives recreation within
     * the process, unlike the instance fields.
     */
    companion object {
        var isHideFilterMenuItem = false
    }

    /**
     * The two update codes must stay distinct so a result can be matched to its flow, and request
     * codes used by a FragmentActivity must fit in 16 bits.
     */
    val UPDATE_REQUEST = 7000
    val UPDATE_REQUEST_IMMEDIATE = 7007
    private lateinit var appUpdateManager: AppUpdateManager
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var toggle: ActionBarDrawerToggle? = null
    private var currentFragment: Fragment? = null
    private var currentRating = 0
    private var clickable = true
    private var loginSource: String? = null
    private var productCatSlug: String = ""
}
