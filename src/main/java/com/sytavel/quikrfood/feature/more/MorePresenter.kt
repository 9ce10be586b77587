/*
 * Fetches app info through AppInfoInteractor, saves its warehouseSelection flag as a boolean
 * preference under Constant.API_WAREHOUSE, and passes the info to the attached MoreView. If the
 * remote call errors, it reads the interactor's offline app info and does the same with that. If
 * both calls error, it shows a server-error popup.
 */
package com.sytavel.quikrfood.feature.more

import android.content.Context
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfoInteractor
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

class MorePresenter(var context: Context) : MvpBasePresenter<MoreView>() {
    private val appInfoInteractor: AppInfoInteractor = AppInfoInteractor()
    /*update app info*/
    fun appInfoCall() {
        appInfoInteractor.appInfoCall().subscribe({ result ->
            if (isViewAttached) {
                // On the remote path the preference is written only while a view is attached.
                // setAppInfo goes through view?., so it does nothing when no view is attached.
                GlobalUtils.savePrefBoolean(
                    Constant.API_WAREHOUSE,
                    result.warehouseSelection!!,
                    context
                )
            }
            // Take appInfo for showing features
            view?.setAppInfo(result)
        }, { error ->
            // Fall back to the locally stored app info
            appInfoInteractor.getOfflineAppInfo()
                .subscribe({ resultOffline ->
                    GlobalUtils.savePrefBoolean(
                        Constant.API_WAREHOUSE,
                        resultOffline.warehouseSelection!!,
                        context
                    )
                    view?.setAppInfo(resultOffline)
                }, { errorOffline ->
                    val errorMsg =
                        context.resources.getString(R.string.error_in_server)
                    // This is reached only when the offline read also errors. The context comes
                    // from the constructor, so the popup uses whatever context the presenter was
                    // built with.
                    GlobalUtils.showMessagePop(context, errorMsg)
                })
        })
    }
}
