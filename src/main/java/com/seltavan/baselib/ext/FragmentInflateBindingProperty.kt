package com.seltavan.baselib.ext

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Fragment
class FragmentInflateBindingProperty<VB : ViewBinding>(private val clazz: Class<VB>) :
    ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null

    /**
     * The first read inflates the binding with the fragment's layoutInflater, so it must come
     * after onAttach (onCreateView returns binding.root). Later reads return the same binding.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        return binding ?: inflate(thisRef.layoutInflater).also { binding = it }
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflate(layoutInflater: LayoutInflater): VB {
        return clazz.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }
}
