/*
 * Works the customer's delivery addresses through the app's own screens, with one signed-up phone
 * per test. The private helpers fill AddEditAddressActivity's form, whose pincode is prefilled and
 * brings the areas from the server. fill taps Save, and save then waits for the form to finish and
 * reads the address it returns. The main test adds two addresses and edits the first. It then
 * lists them on a recreated My Account, moves the default, deletes one, and finds the default on
 * the location screen. The second test has the server answer the save with a gateway's HTML page.
 */
package com.vallevik.account

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shopper
import com.vallevik.TestServer
import com.vallevik.retrofit.request.EditAddressRequest
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.ui.activities.AddAutomaticAddressActivity
import com.vallevik.ui.activities.AddEditAddressActivity
import com.vallevik.ui.activities.MyAccountActivity
import com.vallevik.ui.activities.SetLocationManually
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** J27: the customer's delivery addresses: add and edit (AddEditAddressActivity), list, set default, delete (My Account). */
@RunWith(AppTestRunner::class)
class AddressTest {
    /** Fills AddEditAddressActivity's form; the pincode (prefilled from the chosen location) brings city, state and areas. */
    private fun save(form: ActivityController<AddEditAddressActivity>, name: String, flat: String, area: Int): AddressListResponse.Address {
        // The form finishes only once the save went through, so isFinishing marks the server's
        // answer.
        val a = fill(form, name, flat, area)
        Flow.waitFor("address saved") { a.isFinishing }
        // The saved address comes back in the result intent under "address"; the !! fails the test
        // if it is absent.
        return shadowOf(a).resultIntent.getParcelableExtra("address")!!
    }

    /** Fills the form as [save] does and taps Save. */
    private fun fill(form: ActivityController<AddEditAddressActivity>, name: String, flat: String, area: Int): AddEditAddressActivity {
        val a = form.get()
        val areas = a.findViewById<Spinner>(R.id.et_area)
        // More than one entry means the pincode's areas came; [area] indexes that list, so 1 and 2
        // choose different entries.
        Flow.waitFor("areas of the pincode") { areas.count > 1 }
        a.findViewById<EditText>(R.id.et_name).setText(name)
        a.findViewById<EditText>(R.id.et_flat).setText(flat)
        a.findViewById<EditText>(R.id.et_landmark).setText("Near Forum Mall")
        areas.setSelection(area)
        // The selection is checked after it was set, in a poll, before the form is saved.
        Flow.waitFor("area chosen") { areas.selectedItemPosition == area }
        // A height of 0 would mean the layout left Save no room.
        assertTrue(a.findViewById<View>(R.id.save_address_button).height > 0) // Save stays on a phone's screen
        a.findViewById<TextView>(R.id.save_address_button).performClick()
        return a
    }

    @Test
    fun addEditListSetDefaultAndDeleteAddresses() {
        Flow.signedIn("9876500031")
        val app = RuntimeEnvironment.getApplication()
        // no address yet: the list says so and opens the map's address form, whose type choices are labelled
        val empty = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        // With no address the list's text view shows this message.
        Flow.waitFor("no addresses") { empty.findViewById<TextView>(R.id.product_text).run { isShown && text.toString() == "No saved addresses yet" } }
        // The empty list must have started the map's address form; its intent is used to build
        // that screen.
        val form = Robolectric.buildActivity(AddAutomaticAddressActivity::class.java, Flow.started(empty, AddAutomaticAddressActivity::class.java)).setup().get()
        assertEquals(listOf("Home", "Office", "Other"), listOf(R.id.homeAddressAutomatic, R.id.officeAddressAutomatic, R.id.othersAddressAutomatic).map { form.findViewById<TextView>(it).text.toString() })
        val home = save(Robolectric.buildActivity(AddEditAddressActivity::class.java).setup(), "Asha Rao", "12 Rose Apartments", 1)
        val office = save(Robolectric.buildActivity(AddEditAddressActivity::class.java).setup(), "Asha Rao", "Block C, Tech Park", 2)
        // The returned address1 begins with the flat typed in; more may follow it.
        assertTrue(office.address1, office.address1.startsWith("Block C, Tech Park"))  // the screen gives back the address it saved
        // Built from the first saved address; its addressId makes the next save an edit of it, not
        // a third address.
        val edit = EditAddressRequest().apply {
            addressId = home.addressId; name = home.name; address_1 = home.address1; landmark = home.landmark
            postcode = home.postcode; address2 = home.area; addressType = "Home"
        }
        // The "edit" and "addressDetails" extras open the form in edit mode; the flat goes from 12
        // to 14.
        save(Robolectric.buildActivity(AddEditAddressActivity::class.java, Intent(app, AddEditAddressActivity::class.java)
            .putExtra("edit", true).putExtra("addressDetails", edit)).setup(), "Asha Rao", "14 Rose Apartments", 1)

        // the list is used after the system recreated My Account (as after a rotation)
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().recreate().get()
        val list = account.findViewById<RecyclerView>(R.id.rec_del_address)
        // Only shown children count as rows.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown }
        fun texts() = rows().map { it.findViewById<TextView>(R.id.tv_address_title).text.toString() + " | " + it.findViewById<TextView>(R.id.tv_full_address).text }
        Flow.waitFor("two addresses listed") { rows().size == 2 }
        // The first address saved is the default, and its title carries the label; the edit kept
        // its place.
        assertTrue(texts()[0], texts()[0].startsWith("Home( Default Address ) | 14 Rose Apartments"))
        assertTrue(texts()[1], texts()[1].startsWith("Home | Block C, Tech Park"))
        // Deliver here on the second row makes it the default.
        rows()[1].findViewById<TextView>(R.id.bt_deliver_here).performClick()
        Flow.waitFor("second address default") { texts()[1].contains("Default") }
        assertTrue(texts()[0], texts()[0].startsWith("Home | 14 Rose Apartments"))
        rows()[0].findViewById<View>(R.id.bt_del_address).performClick()
        Flow.waitFor("delete confirmation") { account.supportFragmentManager.findFragmentByTag("delete_Address_dialog") != null }
        val confirm = account.supportFragmentManager.findFragmentByTag("delete_Address_dialog") as DialogFragment
        // tv_right is the dialog's confirming button.
        confirm.dialog!!.findViewById<View>(R.id.tv_right).performClick()
        Flow.waitFor("one address left") { rows().size == 1 }
        // With the default row deleted, the one left is listed as the default.
        assertTrue(texts()[0], texts()[0].startsWith("Home( Default Address ) | Block C, Tech Park"))
        // the location screen offers the default address, with its Select
        val saved = Robolectric.buildActivity(SetLocationManually::class.java).setup().get().findViewById<RecyclerView>(R.id.rec_saved_address_short)
        // Shopper.texts gives only shown texts, so the address's type and its Select must both be
        // on screen.
        Flow.waitFor("the saved address") { Shopper.texts(saved).containsAll(listOf("Home", "Select")) }
    }

    /** A gateway's HTML error page comes back instead of the server's answer: the form says the save failed and stays open. */
    @Test
    fun addressNotSavedWhenTheGatewayAnswersWithAPage() {
        Flow.signedIn("9876500032")
        // From here the server answers this path with an HTML page, not JSON.
        TestServer.server.gatewayDown("feed/api/v1/checkout/addCustomerAddress")
        val form = fill(Robolectric.buildActivity(AddEditAddressActivity::class.java).setup(), "Asha Rao", "12 Rose Apartments", 1)
        Flow.waitFor("the failure told") { ShadowToast.getTextOfLatestToast() == "Api Response Failure" }
        // After the failure the form is still open.
        assertFalse(form.isFinishing)
    }
}
