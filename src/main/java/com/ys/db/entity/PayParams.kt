/*
 * Describes one named payment parameter with its value and fill type, which defaults to NONE;
 * paramValueList and choiceValueList nest further PayParams, forming a tree.
 */
package com.ys.db.entity

data class PayParams(
    var name:String? = null,
    var displayName:String? = null,
    var paramValue:String? = null,
    var paramFillType: ParamFillType = ParamFillType.NONE,
    var logoUrl:String? = null,
    var paramValueList:List<PayParams>?=null,
    var choiceValueList:List<PayParams>? = null
)
