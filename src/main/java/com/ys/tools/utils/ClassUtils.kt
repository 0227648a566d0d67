package com.ys.tools.utils

/**
 * Class工具类
 * */
object ClassUtils {

    /**
     * 根据Class类名创建实例，要求条件:
     * 1.需要类名带有包名
     * 2.被反射类不能混淆
     * 3.必须有空构造函数
     * 4.返回值转化类型和被反射类必须一致
     *
     * @param clsName class name containing the package name
     * @exception Exception  InstantiationException,ClassNotFoundException,IllegalAccessException
     */
    fun createAPIInstance(clsName: String): Any {
        // Needs a public no-argument constructor; a missing class or failed construction throws.
        return Class.forName(clsName).newInstance()
    }


}
