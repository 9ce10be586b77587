/*
 * Loads, uploads and deletes store images for a StoreImageView and pushes the resulting store or
 * image list back to it. Each operation subscribes to a ProfileInteractor call. Success callbacks
 * update the view, and error callbacks pass the message to GlobalUtils.checkError when a view is
 * present. Upload and delete show loading first. Without a network connection they hide loading
 * and show a no-internet dialog instead of calling the server.
 */
package com.sytavel.quikrfood.feature.profile.storeImage

import android.content.Context
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.feature.profile.ProfileInteractor
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.initial.BaseView
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import io.reactivex.functions.Consumer
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StoreImagePresenter(var context: Context) : MvpBasePresenter<StoreImageView>() {

    private val interactor = ProfileInteractor()
    private val loginManaer = LoginManager()

    /**
     * Fetches the locally stored image list and hands the store to populateData.
     */
    fun getData() {
        interactor.getOfflineImageList().subscribe(object : Consumer<Store> {
            @Throws(Exception::class)
            override fun accept(store: Store) {
                view!!.populateData(store)
            }
        }, object : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(e: Throwable) {
                if (view != null) {
                    GlobalUtils.checkError(e.localizedMessage, view as BaseView, context)
                }
            }
        })
    }

    /**
     * Fetches the given store from the server and shows it through populateData.
     */
    fun getSalesStore(storeId: String?) {
        interactor.getSalesStore(storeId).subscribe(object : Consumer<Store> {
            @Throws(Exception::class)
            override fun accept(store: Store) {
                view!!.populateData(store)
            }
        }, object : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(e: Throwable) {
                if (view != null) {
                    GlobalUtils.checkError(e.localizedMessage, view as BaseView, context)
                }
            }
        })
    }

    /**
     * Uploads one image file for the store under the "stores" type. On success the view hides
     * loading and is refreshed from the returned store.
     */
    fun uploadStoreImage(storeId: String, imageFile: File) {

        if (isViewAttached) {
            view!!.showLoading()
        }

        if (GlobalUtils.isNetworkAvailable(context)) {
            interactor.uploadImage(context, storeId, "stores", imageFile)
                .subscribe(object : Consumer<Store> {
                    @Throws(Exception::class)
                    override fun accept(store: Store) {
                        if (isViewAttached) {
                            view!!.hideLoading()
                            view!!.populateData(store)
                        }
                    }

                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(e: Throwable) {
                        if (view != null) {
                            GlobalUtils.checkError(e.localizedMessage, view as BaseView, context)
                        }
                    }

                })
        } else {
            view!!.hideLoading()
            CustomDialog.showMessagePop(context, context.getString(R.string.text_no_internet))
        }
    }

    fun deleteStoreImage(storeId: String, imageList: List<Images>) {
        if (isViewAttached) {
            view!!.showLoading()
        }

        // Splits the list by isSelected: selected images are sent for deletion and the rest are
        // kept to repopulate the view. Example: images A, B, C with only B selected give delete
        // [B] and keep [A, C]. isSelected must be non-null.
        var deleteImageList: MutableList<Images> = ArrayList()
        var unselected: MutableList<Images> = ArrayList()
        for (images: Images in imageList) {
            if (images.isSelected!!) {
                deleteImageList.add(images)
            } else {
                unselected.add(images)
            }
        }

        // The network check comes after the split and showLoading, so when offline the list is
        // still split but nothing is sent.
        if (GlobalUtils.isNetworkAvailable(context)) {
            interactor.deleteStoreImage(context,
                storeId, getDeleteJson(deleteImageList), deleteImageList
            )
                .subscribe(object : Consumer<Any> {
                    @Throws(Exception::class)
                    override fun accept(o: Any) {
                        if (isViewAttached) {
                            view!!.hideLoading()
                        }

                        // The view is updated only after the user dismisses the success dialog. It
                        // then receives the kept images and is closed through onBackPressed.
                        CustomDialog.showMessagePop(
                            context,
                            context.getString(R.string.success_image_delete_success),
                            object : DialogListner {
                                override fun onOkClicked() {
                                    view!!.populateImages(unselected)
                                    view!!.onBackPressed()
                                }

                            })

                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(e: Throwable) {
                        if (view != null) {
                            GlobalUtils.checkError(e.localizedMessage, view as BaseView, context)
                        }
                    }

                })
        } else {
            view!!.hideLoading()
            CustomDialog.showMessagePop(context, context.getString(R.string.text_no_internet))
        }
    }

    /**
     * Builds the delete request body. For one image with id x it yields
     * {"data":{"type":"storeimages","relationships":{"images":{"data":[{"type":"images","id":x}]}}}}.
     * An empty list gives an empty inner data array.
     */
    private fun getDeleteJson(imageList: List<Images>): String {
        var mainObj: JSONObject = JSONObject()
        try {
            var dataObj = JSONObject()
            var relationshipsObj = JSONObject()
            var imagesObj = JSONObject()
            var dataArray = JSONArray()

            for (images: Images in imageList) {
                var imageObj = JSONObject()
                imageObj.put("type", "images")
                imageObj.put("id", images.id)
                dataArray.put(imageObj)
            }

            imagesObj.put("data", dataArray)
            relationshipsObj.put("images", imagesObj)

            dataObj.put("type", "storeimages")
            dataObj.put("relationships", relationshipsObj)

            // mainObj receives its data key last, so if any earlier put throws, the caught
            // exception leaves the returned string as {}.
            mainObj.put("data", dataObj)

        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mainObj.toString()
    }
}
