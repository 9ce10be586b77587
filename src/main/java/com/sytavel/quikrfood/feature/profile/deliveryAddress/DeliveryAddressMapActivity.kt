/*
 * Shows one saved address on a map. The latitude, longitude and title arrive as intent extras, and
 * the title is shown in the toolbar. The map loads asynchronously; once onMapReady runs, the
 * coordinates are parsed and handed to placeLocation. That method puts a single marker there,
 * labelled with a reverse-geocoded address line, and zooms the camera in.
 */
package com.sytavel.quikrfood.feature.profile.deliveryAddress

import android.location.Geocoder
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.sytavel.quikrfood.R

import java.io.IOException
import java.util.Locale

class DeliveryAddressMapActivity : AppCompatActivity(), OnMapReadyCallback {
    private var mGoogleMap: GoogleMap? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mCurrLocationMarker: Marker? = null
    private var saveLatLng: LatLng? = null
    private var title : String = ""
    private var latitude: String? = null
    private var longitude: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_map)
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        latitude = intent.getStringExtra("latitude")
        // A missing title extra becomes the text "null" through toString.
        title = intent.getStringExtra("title").toString()
        longitude = intent.getStringExtra("longitude")
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        initToolbar()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        val lat = latitude
        val lng = longitude
        if (lat!= null && lng != null){
            val latLng = LatLng(lat.toDouble(), lng.toDouble())
            placeLocation(latLng)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun initToolbar(){
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.title = title
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)

    }

    /**
     * Removes any previous marker first, so at most one marker is on the map.
     */
    fun placeLocation(latLng: LatLng){
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker!!.remove()
        }

        val geocoder = Geocoder(applicationContext, Locale.getDefault())
        var addressStr = ""
        try {
            // Asks for at most one result; the first address line becomes the marker title.
            val addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                val address = addresses[0]
                addressStr = address.getAddressLine(0)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        saveLatLng = latLng
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.title(addressStr)
        mCurrLocationMarker = mGoogleMap?.addMarker(markerOptions)
        // Uses zoom level 16 and animates the camera rather than jumping.
        mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))

    }
}
