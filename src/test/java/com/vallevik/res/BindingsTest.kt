package com.vallevik.res

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.vallevik.AppTestRunner
import com.vallevik.databinding.ActivityHomeBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every view binding of the app inflates its layout: each view it binds is there, of the type it casts to. */
@RunWith(AppTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // an activity inflates them, so that a layout's <fragment> (the map) is added too
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = context.layoutInflater
        val folder = File(ActivityHomeBinding::class.java.getResource("ActivityHomeBinding.class")!!.toURI()).parentFile
        val failures = folder.list()!!.filter { it.endsWith("Binding.class") }.sorted().mapNotNull { file ->
            val binding = Class.forName("com.vallevik.databinding." + file.removeSuffix(".class"))
            // a layout with a <merge> root has only inflate(inflater, parent)
            val inflate = binding.methods.filter { it.name == "inflate" }.maxByOrNull { it.parameterCount }!!
            val args = listOf(inflater, FrameLayout(context), false).take(inflate.parameterCount)
            try {
                inflate.invoke(null, *args.toTypedArray())
                null
            } catch (e: InvocationTargetException) {
                "${binding.simpleName}: ${e.cause}"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
