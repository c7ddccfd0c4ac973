/*
 * Backs a read-only Fragment property with a ViewBinding of the given class, fetched from the
 * fragment's view on every read; a read while the fragment has no view throws
 * IllegalArgumentException.
 */
package com.seltavan.baselib.ext

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Fragment
class FragmentBindingProperty<VB : ViewBinding>(private val clazz: Class<VB>) :
    ReadOnlyProperty<Fragment, VB> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        return (thisRef.view ?: throw IllegalArgumentException(
            "The constructor missing layout id or the property of ${property.name} has been destroyed."
        )).let { view ->
            view.getBinding(clazz)
        }
    }
}
