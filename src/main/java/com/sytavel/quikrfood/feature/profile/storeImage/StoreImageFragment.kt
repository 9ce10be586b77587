/*
 * Shows a store's images in a three-column grid with one trailing "add" cell, and lets the user
 * add an image from the gallery or the camera, crop it, compress it and upload it. Long-pressing
 * an image enters a multi-select delete mode. The presenter loads the images and calls back
 * populateData or populateImages, which refill the shared dataList that the adapter draws from. A
 * new image goes through this chain: showGalleryCameraDialog fixes destination, onActivityResult
 * sends the gallery or camera result to compression and then cropping, and the cropped file is
 * compressed again and uploaded after the user confirms. Delete mode is held in isDeleteMode,
 * selectedImageNo and each image's isSelected and showCheck flags, and onBackPressed clears all of
 * them.
 */
package com.sytavel.quikrfood.feature.profile.storeImage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnStoreImageClickListner
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.ImageCompressUtil
import com.sytavel.quikrfood.utils.PermissionUtils
import com.sytavel.quikrfood.utils.constants.Constant
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.util.Date

class StoreImageFragment : BaseFragment<StoreImageView, StoreImagePresenter>(), StoreImageView {

    private var mainView: View? = null
    private var recyclerImage: RecyclerView? = null
    private var relDeleteImage: RelativeLayout? = null
    private var imgDelete: ImageView? = null
    private var txtImagesSelected: TextView? = null
    private var imageAdapter: StoreImageAdapter? = null

    /**
     * The adapter is built from this same list instance, so every refresh clears and refills it in
     * place and then notifies the adapter.
     */
    private var dataList: MutableList<Images> = ArrayList()
    private var isDeleteMode: Boolean = false
    /**
     * Counts images whose isSelected is true and is shown in txtImagesSelected. The delete button
     * refuses to act while it is below 1.
     */
    private var selectedImageNo = 0

    /**
     * Path the camera is asked to write to, set in showGalleryCameraDialog and deleted at the end
     * of cropImage.
     */
    private var destination: File? = null
    private var storeImage: File? = null
    /**
     * Store id passed to both upload and delete. Sales users get it in onViewCreated, and store
     * users get it later in populateData.
     */
    private var storeId: String? = null

    /**
     * Computed once when the fragment is created, so every capture within one fragment instance
     * targets the same .jpg path.
     */
    val name: String = GlobalUtils.getImageNameFromDate(Date(), "yyyy-MM-dd-hh-mm-ss")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_store_gallery, container, false)
        return mainView
    }

    override fun createPresenter(): StoreImagePresenter {
        return StoreImagePresenter(context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        init()
        // The hide-profile value decides which presenter load runs, and any other value loads
        // nothing. The local storeId shadows the field, and only the sales branch copies it into
        // the field.
        var type = User.getInstance().gethideProfile()
        var storeId = User.getInstance().storeid
        if (type == "store_user") {
            presenter.getData()
        }else if(type == "sales_user") {
            this.storeId = storeId
            presenter.getSalesStore(storeId!!)
        }
    }

    override fun findViews() {
        super.findViews(mainView!!)
        recyclerImage = mainView!!.findViewById<View>(R.id.recyclerStoreImage) as RecyclerView
        relDeleteImage = mainView!!.findViewById<View>(R.id.relDeleteImage) as RelativeLayout
        imgDelete = mainView!!.findViewById<View>(R.id.imgDelete) as ImageView
        txtImagesSelected = mainView!!.findViewById<View>(R.id.txtImagesSelected) as TextView
    }

    private fun init() {
        if (actionBar != null) {
            actionBar!!.setTitle(getString(R.string.title_store_images))
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
        }
        // Three columns, and adapter position dataList.size is the add cell.
        val layoutManager = GridLayoutManager(this.context, 3)
        recyclerImage!!.setLayoutManager(layoutManager)
        val listner = object : OnStoreImageClickListner {
            override fun onClicked(position: Int) {
                // The cell after the last image is the "add image" cell
                if (position == dataList.size) {
                    // In delete mode the add cell ignores taps. The camera permission is checked
                    // first, then storage, and the picker opens only when both are held; otherwise
                    // a single permission request is made per tap.
                    if (!isDeleteMode) {
                        val hasCamerPermission = PermissionUtils.checkHasCameraPermission(context!!)
                        if (hasCamerPermission) {
                            if (PermissionUtils.checkHasStoragePermission(context!!))
                                showGalleryCameraDialog()
                            else
                                PermissionUtils.requestStoragePermission(context!!)
                        }else {
                            PermissionUtils.requestCameraPermission(context!!)
                        }
                    }
                } else {
                    if (isDeleteMode) {
                        // Toggles the image and adjusts the count to match. For example, with 2
                        // selected, tapping a selected image sets the count to 1 and the label to
                        // "1" followed by the selected-images text.
                        dataList[position].isSelected = !dataList[position].isSelected!!
                        selectedImageNo = if (dataList[position].isSelected!!) selectedImageNo + 1 else selectedImageNo - 1
                        txtImagesSelected!!.setText(selectedImageNo.toString() + this@StoreImageFragment.getString(R.string.text_images_selected))
                        imageAdapter!!.notifyItemChanged(position)
                    } else {
                        // Outside delete mode, the tapped position is passed as a string to
                        // ImageViewerActivity.
                        GlobalUtils.navigateActivitywithData(context!!
                                , false, ImageViewerActivity::class.java,
                                position.toString())
                    }
                }
            }

            // A long press on the add cell does nothing. The count rises only if the image was not
            // already selected, so repeated long presses on the same image do not count it twice.
            override fun onLongClicked(position: Int) {
                if (position != dataList.size) {
                    relDeleteImage!!.visibility = View.VISIBLE
                    if (dataList[position].isSelected != true) selectedImageNo++
                    txtImagesSelected!!.setText(selectedImageNo.toString() + this@StoreImageFragment.getString(R.string.text_images_selected))
                    updateDeleteMode(true)
                    dataList[position].isSelected = true
                    for (i in 0 until dataList.size) {
                        // Check boxes are shown on every item, not just the pressed one, so the
                        // whole list is refreshed.
                        dataList[i].showCheck = true
                    }
                    imageAdapter!!.notifyDataSetChanged()
                }
            }

        }

        imageAdapter = StoreImageAdapter(context!!, dataList, listner)
        recyclerImage!!.setAdapter(imageAdapter)
        imgDelete!!.setOnClickListener {
            if (selectedImageNo < 1) {
                CustomDialog.showMessagePop(context!!, getString(R.string.text_no_image_selected))
            } else {
                CustomDialog.showConfirmationDialog(context!!, getString(R.string.info_confirm_delete), object : DialogListner {
                    override fun onOkClicked() {
                        // Passes the whole list, selection flags included, together with the store
                        // id.
                        presenter.deleteStoreImage(storeId!!, dataList)
                    }
                })
            }
        }
    }


    private fun showGalleryCameraDialog() {
        // The file lives under the external storage root in Constant.FOLDER_NAME. The GALLERY and
        // CAMERA request codes come back in onActivityResult.
        destination = File(Environment.getExternalStorageDirectory().toString() + File.separator + Constant.FOLDER_NAME, name + ".jpg")
        CustomDialog.showImageSelectionDialog(context as Activity,
                Constant.GALLERY,
                Constant.CAMERA,
                destination!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery and camera branches do not check resultCode; each helper checks its own
        // inputs instead. Only the crop branch uses resultCode.
        if (requestCode == Constant.GALLERY) {
            getGalleryFile(data)
        } else if (requestCode == Constant.CAMERA) {
            getCameraFile()
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            cropImage(resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray

    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When the storage permission request returns, the picker dialog is opened.
        if (requestCode == Constant.REQUEST_STORAGE_PERMISSION) {
            showGalleryCameraDialog()
        }
    }


    /**
     * Records the store id later used for upload and delete. A non-empty image list replaces the
     * current one and hides the empty view; otherwise the grid is emptied so that only the add
     * cell remains.
     */
    override fun populateData(store: Store) {
        hideLoading()
        storeId = store.id
        if (store.images != null
                && !store.images!!.isEmpty()) {
            dataList.clear()
            dataList.addAll(store.images!!)
            imageAdapter!!.notifyDataSetChanged()
            hideEmptyView()
        } else {
            dataList.clear()
            imageAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Replaces the grid contents with the given images and leaves storeId unchanged.
     */
    override fun populateImages(dataList: List<Images>) {
        hideLoading()
        this.dataList.clear()
        if (!dataList.isEmpty()) {
            this.dataList.addAll(dataList)
        }
        imageAdapter!!.notifyDataSetChanged()
    }


    ////////////CHANGE STORE IMAGE/////////////////////////////////////////////////////////////

    private fun getGalleryFile(data: Intent?) {
        // The crop activity is launched with the original picked URI, and only when compressing
        // that URI returned a file.
        if (data != null && data.data != null) {
            val uri = data.data
            var compressedfileName: File? = null
            if (uri != null) {
                compressedfileName = ImageCompressUtil.compressImage(context!!, uri)
            }
            if (compressedfileName != null) {
                CropImage.activity(uri)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setFixAspectRatio(false)
                        .start(context!!, this)
            }
        }
    }


    private fun getCameraFile() {
        if (destination != null) {
            // The destination path is parsed as a URI for compression, while cropping receives a
            // file URI built from the same file. Starting the crop with this fragment routes its
            // result back to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            val uri = Uri.parse(destination!!.path)
            if (uri != null
                    && uri.path?.length!! > 0) {
                val file = ImageCompressUtil.compressImage(context!!, uri)
                if (file != null) {
                    CropImage.activity(Uri.fromFile(destination))
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setFixAspectRatio(false)
                            .start(context!!, this)
                }
            }
        }
    }

    private fun cropImage(resultCode: Int, data: Intent?) {
        val resultImage = CropImage.getActivityResult(data)
        // The cropped image is compressed again. The result is kept in storeImage so that the
        // dialog callback can read it when the user confirms.
        if (resultCode == Activity.RESULT_OK) {
            val uri = resultImage.getUri()
            val storeImageFile = ImageCompressUtil.compressImage(context!!, uri)
            if (storeImageFile != null) {
                this@StoreImageFragment.storeImage = storeImageFile
                val fileName = storeImageFile!!.path
                CustomDialog.showUploadDialog(context!!, fileName, object : DialogListner {
                    override fun onOkClicked() {
                        // The upload runs only when a network is available; otherwise a
                        // no-internet message is shown.
                        if (GlobalUtils.isNetworkAvailable(context!!))
                            presenter.uploadStoreImage(storeId!!, storeImage!!)
                        else
                            GlobalUtils.showMessagePop(context!!, this@StoreImageFragment.getContext()!!.getString(R.string.text_no_internet))

                    }
                })
            } else {
                CustomDialog.showMessagePop(context!!, getString(R.string.error_image_selection))
            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // Falls back to the generic selection error when the library reports no message or an
            // empty one. A cancelled crop shows nothing.
            var error: String? = if (resultImage.error != null) resultImage.error.message else ""
            if (error == null || error!!.length == 0) {
                error = getString(R.string.error_image_selection)
            }
            CustomDialog.showMessagePop(context!!, error)
        }
        // Removes the camera capture file whatever the crop outcome. destination is set whenever
        // the picker dialog opened.
        destination!!.delete()
    }

    override fun onBackPressed() {
        // In delete mode, back leaves selection instead of the screen: it resets the count and
        // flags, hides the delete bar and clears the mode.
        if (isDeleteMode) {
            selectedImageNo = 0
            for (i in 0 until dataList.size) {
                dataList[i].showCheck = false
                dataList[i].isSelected = false
            }
            imageAdapter!!.notifyDataSetChanged()
            relDeleteImage!!.visibility = View.GONE
            updateDeleteMode(false)
        } else {
            getActivity()?.onBackPressed()
        }
    }

    /**
     * The only place that changes isDeleteMode.
     */
    private fun updateDeleteMode(status: Boolean) {
        isDeleteMode = status
    }

}
