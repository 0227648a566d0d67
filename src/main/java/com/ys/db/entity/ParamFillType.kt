package com.ys.db.entity

/**
 * 参数的填写方式
 */
enum class ParamFillType {
    NONE,   // 不可填写
    TEXT,   // 文本输入框
    NUMBER, // 数字输入框
    RADIO,  // 单选
    SWITCH, // 开关
    MULTIPLE_CHOICE, // 多选
}
