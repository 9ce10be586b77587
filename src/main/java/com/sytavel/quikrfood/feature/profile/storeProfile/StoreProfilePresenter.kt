/*
 * Loads a store's profile from local storage through ProfileInteractor, shows it in an attached
 * StoreProfileView, and sends edited store details to the server. Either getStoreInfo or
 * getSalesStoreInfo must succeed before updateStoreInfo, because a successful load records the
 * storeId that the update needs. Results reach the view through loading, empty-view and
 * populateData calls, which the callbacks run only when a view is attached.
 */
package com.sytavel.quikrfood.feature.profile.storeProfile

import android.content.Context
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.StoreInfos
import com.sytavel.quikrfood.feature.profile.ProfileInteractor
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import org.json.JSONException
import org.json.JSONObject

class StoreProfilePresenter(private var context: Context) : MvpBasePresenter<StoreProfileView>() {
    private val interactor: ProfileInteractor = ProfileInteractor()
    /**
     * Set only by a successful load; updateStoreInfo force-unwraps it, so an update made before
     * any load throws.
     */
    private var storeId: String? = null
    private val loginManager: LoginManager = LoginManager()

    /**
     * @description This method will be used to get store data
     * @access public
     * @return void
     **/
    fun getStoreInfo() {
        // Unlike the callbacks below, this call is not guarded, so calling getStoreInfo with no
        // view attached throws.
        getView()!!.showLoading()
        interactor.getOfflineProfile().subscribe({ profileData ->
            if (profileData.store != null && profileData.store!!.storeInfos != null) {
                if (view != null) {
                    storeId = profileData.store!!.id
                    view!!.hideLoading()
                    view!!.hideEmptyView()
                    view!!.populateData(profileData.store!!.storeInfos!!)
                }
            } else if (view != null) {
                view!!.hideLoading()
                view!!.showEmptyView()
            }
        }, { err ->
            if (view != null) {
                getView()!!.hideLoading()
                getView()!!.showEmptyView()
                // The error message goes to GlobalUtils.checkError together with the view and
                // context.
                GlobalUtils.checkError(err.localizedMessage, view!!, context)
            }
        })
    }

    /**
     * @description This method loads the stored profile of the given store from the local database
     * @access public
     * @param storeId - Id of the store to load
     * @return void
     **/
    fun getSalesStoreInfo(storeId: String?) {
        // Unlike getStoreInfo, this does not call showLoading first, yet it still hides the loader
        // on both paths.
        interactor.getStoreProfileDb(storeId).subscribe({ profileData ->
            if (view != null) {
                // The id comes from the parameter, not from the loaded data, and is recorded only
                // when the load succeeds.
                this.storeId = storeId
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.populateData(profileData)
            }
        }, { err ->
            if (view != null) {
                getView()!!.hideLoading()
                getView()!!.showEmptyView()
                GlobalUtils.checkError(err.localizedMessage, view!!, context)
            }
        })
    }

    /**
     * @description This method can be used for update store information
     * @access public
     * @param storeInfo - It holds the data which is updated
     * @return void
     **/
    fun updateStoreInfo(storeInfo: StoreInfos) {
        getView()!!.showLoading()
        if (GlobalUtils.isNetworkAvailable(context)) {
            // storeInfo.id and storeId are both force-unwrapped, so a null in either throws before
            // any request is sent.
            interactor.updateStoreInfo(context, getJson(storeInfo), storeInfo.id!!, storeId!!).subscribe({ response ->
                if (isViewAttached()) {
                    getView()!!.hideLoading()
                    getView()!!.hideEmptyView()
                    CustomDialog.showMessagePop(context, context.getString(R.string.success_store_info_updated))
                    // The success popup has already been shown, so a null response still reports
                    // success and only skips refreshing the screen.
                    if (response != null) {
                        getView()!!.populateData(response)
                    }
                }
            }, { error ->
                if (isViewAttached()) {
                    getView()!!.hideLoading()
                    getView()!!.hideEmptyView()
                }
                // This check is separate from isViewAttached above, so error reporting does not
                // depend on the hiding step having run.
                if (view != null) {
                    GlobalUtils.checkError(error.localizedMessage, view!!, context)
                }
            })
        } else {
            // When offline, no request is made and only a popup is shown.
            getView()!!.hideLoading()
            CustomDialog.showMessagePop(context, context.getString(R.string.text_no_internet))
        }
    }

    /**
     * @description This method builds the JSON request body for updating store data
     * @access private
     * @param storeInfo - It contains the updated information
     * @return string value
     **/
    private fun getJson(storeInfo: StoreInfos): String {
        // Builds {"data":{"type":"storeinfos","attributes":{...}}}. If a put throws, the exception
        // is caught and the partly built object is returned, which is "{}" when the failure comes
        // before "data" is added.
        var jsonObject = JSONObject()
        try {
            val attributesObject = JSONObject()
            // Each field is passed through GlobalUtils.getJsonData before it is stored.
            attributesObject.put("postcode", GlobalUtils.getJsonData(storeInfo.postcode))
            attributesObject.put("address", GlobalUtils.getJsonData(storeInfo.address))
            attributesObject.put("phone", GlobalUtils.getJsonData(storeInfo.phone))
            attributesObject.put("fax", GlobalUtils.getJsonData(storeInfo.fax))
            attributesObject.put("contact-name", GlobalUtils.getJsonData(storeInfo.contactName))
            attributesObject.put("contact-code", GlobalUtils.getJsonData(storeInfo.contactCode))

            val dataObject = JSONObject()
            dataObject.put("type", "storeinfos")
            dataObject.put("attributes", attributesObject)

            jsonObject.put("data", dataObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonObject.toString()
    }
}
