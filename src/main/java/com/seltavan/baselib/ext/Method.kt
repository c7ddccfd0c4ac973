package com.seltavan.baselib.ext

/**
 * Selects whether a binding comes from bind(View) or from inflate.
 */
enum class Method{
    /**
     * 强制添加 bind(View) 方法，优先从该方法获取
     */
    BIND,
    /**
     * 强制使用 inflate(LayoutInflater 或 LayoutInflater, ViewGroup, Boolean)
     */
    INFLATE
}
