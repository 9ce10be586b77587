/*
 * Holds a sign-up type and id as strings that start empty and can be reset to empty.
 */
package com.sytavel.quikrfood.utils.validation

class SignUpResult {
    var type = ""
    var id = ""

    fun resetData(){
        type = ""
        id = ""
    }

    fun getData(): String {
        return type
    }

    fun getID(): String {
        return id
    }

    fun setData(type:String){
        this.type = type
    }

    fun setID(id:String){
        this.id = id
    }


    companion object {

    private var sharedInstance : SignUpResult? = null

        /**
         * Creates the instance on the first call and returns that same object afterwards.
         */
        fun getInstance():SignUpResult{
            if (sharedInstance == null) {
                sharedInstance = SignUpResult()
            }
            return sharedInstance as SignUpResult
        }
    }
}
