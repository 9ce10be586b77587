/*
 * Lets the user pick a delivery point on a Google map and save it under a title. onCreate asks for
 * fine location permission. Once permission is granted, a GoogleApiClient connects and onConnected
 * marks the last known location, while map taps move the marker and reverse-geocode a title for
 * it. saveLatLng is the chosen point shared by these paths and by addMarker. The tick menu item
 * asks for a title and passes that point to MapPresenter, whose success path calls
 * navigateDeliveryAddress. All map work goes through the null-safe mGoogleMap, so markers
 * requested before onMapReady are quietly skipped.
 */
package com.sytavel.quikrfood.feature.profile.deliveryAddress.mapActivity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import ccom.sujan.b2borderingandroid.initial.UtilActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.model.Place
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliveryAddressActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.ForgetDialogListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import java.io.IOException
import java.util.Locale

class MapActivity : UtilActivity<MapView, MapPresenter>(), MapView, OnMapReadyCallback,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, GoogleMap.OnMapClickListener {

	private var mGoogleApiClient: GoogleApiClient? = null
	private var mGoogleMap: GoogleMap? = null
	private var mCurrLocationMarker: Marker? = null
	private var mFusedLocationClient: FusedLocationProviderClient? = null
	private var mLocation: Location? = null
	/**
	 * Request code that onRequestPermissionsResult matches to recognise its own location request.
	 */
	private val MY_PERMISSIONS_REQUEST_LOCATION = 99
	var locationAlertDialog: AlertDialog? = null
	/**
	 * Set true only just before the app settings screen is opened, so that onResume rechecks the
	 * permission on return.
	 */
	private var status: Boolean = false
	/**
	 * Last chosen point, written by onConnected, onMapClick and addMarker; when it is null the
	 * tick action sends nothing.
	 */
	private var saveLatLng: LatLng? = null
	private var userID: String = ""
	private var currentMarker: Marker? = null
	/**
	 * The value "delivery" makes navigateDeliveryAddress open DeliveryAddressActivity; any other
	 * value just finishes this screen.
	 */
	private var type: String = ""
	private lateinit var toolbar: Toolbar
	private var eventLogs: EventLogs? = null
	private var sessionId: String = ""




	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this.setContentView(R.layout.activity_map)

		// A missing extra becomes the literal text "null" through toString(), not an empty string.
		userID = intent.getStringExtra("id").toString()
		type = intent.getStringExtra("type").toString()
		eventLogs = EventLogs.getInstance()
		sessionId = eventLogs?.getCreateEvent(this)?.sessionId.toString()


		this.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

		// This can start the client connection before the map is ready; if onConnected wins that
		// race, mGoogleMap is still null and no marker is drawn.
		checkLocationPermission()
		// findViews makes the same request, so onMapReady may run twice; a repeat only reassigns
		// mGoogleMap and the click listener.
		val supportMapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
		supportMapFragment.getMapAsync(this)
		initToolbar()
		findViews()
	}

	/**
	 * Manipulates the map once available.
	 * This callback is triggered when the map is ready to be used.
	 */
	override fun onMapReady(googleMap: GoogleMap) {
		mGoogleMap = googleMap
		// Routes every tap to onMapClick, which is how the user picks a point when no location is
		// known.
		googleMap?.setOnMapClickListener(this)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> navigateDeliveryAddress()
			R.id.imgTick -> {
				// The dialog returns the typed title; the callback logs a screen event first and
				// then posts the point.
				CustomDialog.showDeliveryTitle(this, object : ForgetDialogListner {
					override fun onOkClicked(title: String) {
						if (eventLogs != null) {
							val event = eventLogs?.getCreateEvent(this@MapActivity)
							eventLogs!!.screenEvent(event, "Delivery Address", this@MapActivity, toolbar, "Add")
						}
						// If no point has been chosen yet, saveLatLng is null and nothing is sent.
						saveLatLng?.let {
							presenter.postDeliverAddress(userID, it.latitude.toString(), it.longitude.toString(), title, sessionId)
						}
					}
				})
			}
		}
		// The superclass result is returned even for the items handled above.
		return super.onOptionsItemSelected(item)
	}

	/**
	 * initialize toolbar
	 */
	override fun initToolbar() {
		toolbar = findViewById(R.id.toolbar)
		setSupportActionBar(toolbar)

		supportActionBar?.setTitle(getString(R.string.title_choose_an_address))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowTitleEnabled(true)
	}

	/**
	 * find views
	 */
	override fun findViews() {
		super.findViews()
		val supportMapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
		supportMapFragment.getMapAsync(this)
	}


	/**
	 * Replaces the current marker with one at the place and zooms to level 16; it also overwrites
	 * saveLatLng, so the tick action saves this place.
	 */
	fun addMarker(p: Place?) {
		saveLatLng = p?.latLng

		val markerOptions = MarkerOptions()
		p?.latLng?.let { markerOptions.position(it) }
		markerOptions.title(p?.name.toString())
		mCurrLocationMarker?.remove()
		mCurrLocationMarker = mGoogleMap?.addMarker(markerOptions)
		mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(p?.latLng, 16f))


	}

	/**
	 * create presenter
	 */
	override fun createPresenter(): MapPresenter {
		return MapPresenter(this)
	}

	/**
	 * oncreate options menu
	 */
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.map_menu, menu)
		return super.onCreateOptionsMenu(menu)
	}

	/**
	 * Reads the cached last location only when fine permission is held; otherwise mLocation keeps
	 * its earlier value, which is null on first connect.
	 */
	override fun onConnected(bundle: Bundle?) {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)
		}

		if (mLocation != null) {

			// Example: a fix at 27.7, 85.3 becomes the saved point and gets a "Current Position"
			// marker at zoom 16.
			saveLatLng = LatLng(mLocation!!.latitude, mLocation!!.longitude)

			//Place current location marker
			mCurrLocationMarker?.remove()
			val markerOptions = MarkerOptions()
			markerOptions.position(saveLatLng!!)
			markerOptions.title("Current Position")

			mCurrLocationMarker = mGoogleMap?.addMarker(markerOptions)

			//move map camera
			mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(saveLatLng!!, 16f))
		}
		// With no known location, no marker is placed: the user taps the point on the map.

	}

	override fun onLocationChanged(location: Location) {

	}

	override fun onConnectionSuspended(i: Int) {

	}

	override fun onConnectionFailed(connectionResult: ConnectionResult) {

	}

	/**
	 * Has three paths. If permission is granted, it connects the client. If a rationale is due, a
	 * dialog's OK requests the permission. Otherwise it requests the permission directly. Answers
	 * arrive in onRequestPermissionsResult.
	 */
	private fun checkLocationPermission() {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
							Manifest.permission.ACCESS_FINE_LOCATION)) {

				//Show an explanation to the user *asynchronously* -- don't block
				//this thread waiting for the user's response! After the user
				//sees the explanation, try again to request the permission.

				val alertDialog = AlertDialog.Builder(this, R.style.DialogTheme)
						.setTitle("Location  Permission Needed")
						.setMessage("This app needs the Location permission permission , please accept to use location functionality")
						.setPositiveButton("OK") { _, _ ->
							//Prompt the user once explanation has been shown
							ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
									MY_PERMISSIONS_REQUEST_LOCATION)
						}
						.create()
				// The dialog cannot be dismissed, so the only way out is OK, which sends the
				// request.
				alertDialog.setCancelable(false)
				alertDialog.show()

			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), MY_PERMISSIONS_REQUEST_LOCATION)
			}
		} else {
			if (mGoogleApiClient == null) {
				buildGoogleApiClient()
			}
			// A client just built by buildGoogleApiClient is already connecting; this call matters
			// for an existing client.
			mGoogleApiClient?.connect()
		}
	}

	/**
	 * Called by the up button and by MapPresenter after a successful save.
	 */
	override fun navigateDeliveryAddress() {
		if (type == "delivery") {
			GlobalUtils.navigateActivity(this, true, DeliveryAddressActivity::class.java)
		} else{
			this.finish()
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		when (requestCode) {
			MY_PERMISSIONS_REQUEST_LOCATION -> {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// permission was granted, enable the location layer
					if (ActivityCompat.checkSelfPermission(this,
									Manifest.permission.ACCESS_FINE_LOCATION)
							== PackageManager.PERMISSION_GRANTED) {

						// A grant builds the client, which connects and leads to onConnected; the
						// my-location layer needs the granted permission and is skipped if the map
						// is not ready.
						if (mGoogleApiClient == null) {
							buildGoogleApiClient()
						}
						mGoogleMap?.isMyLocationEnabled = true
					}

				} else {

					// permission denied
					if (ActivityCompat.shouldShowRequestPermissionRationale(this,
									Manifest.permission.ACCESS_FINE_LOCATION)) {
						//Prompt the user once explanation has been shown
						ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
								MY_PERMISSIONS_REQUEST_LOCATION)
					} else {
						// Denied without a rationale: the only remaining route is the app details
						// settings screen, opened from this dialog.
						locationAlertDialog = CustomDialog.showMessagePopAlert(this, "You should enable gps to run this app. Enable Gps with high Accuracy Mode", object : DialogListner {
							override fun onOkClicked() {
								locationAlertDialog?.show()
								val intent = Intent()
								intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
								val uri = Uri.fromParts("package", packageName, null)
								intent.data = uri
								// Marks that settings were opened, so onResume can enable location
								// after the user returns.
								status = true
								startActivity(intent)
							}
						})
						locationAlertDialog?.show()
					}
				}
			}
		}
	}


	override fun onResume() {
		super.onResume()

		// status is never reset, so every later resume repeats this check; a client is still built
		// only once.
		if (status) {
			if (ActivityCompat.checkSelfPermission(this,
							Manifest.permission.ACCESS_FINE_LOCATION)
					== PackageManager.PERMISSION_GRANTED) {

				if (mGoogleApiClient == null) {
					buildGoogleApiClient()
				}
				mGoogleMap?.isMyLocationEnabled = true
			}
		}
	}

	override fun onDestroy() {
		// Disconnects before the activity is torn down, so no connection callbacks reach a
		// destroyed activity.
		mGoogleApiClient?.disconnect()
		super.onDestroy()
	}

	/**
	 * Locks on the activity instance; it builds and connects at once, so onConnected or
	 * onConnectionFailed follows.
	 */
	@Synchronized
	protected fun buildGoogleApiClient() {
		mGoogleApiClient = GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API).build()
		mGoogleApiClient!!.connect()
	}

	/**
	 * Moves the marker to the tapped point and titles it with the first address line from a
	 * one-result reverse geocode.
	 */
	override fun onMapClick(latLng: LatLng) {
		mCurrLocationMarker?.remove()
		val geo = Geocoder(applicationContext, Locale.getDefault())
		var address = ""
		try {
			val addresses = geo.getFromLocation(latLng.latitude, latLng.longitude, 1)
			if (addresses!=null && addresses.isNotEmpty()) {
				val addressIndex = addresses[0]
				address = addressIndex.getAddressLine(0)
			}
		} catch (e: IOException) {
			e.printStackTrace()
		}

		// Saved whatever the geocoder returned, so a tapped point can be posted even without an
		// address.
		saveLatLng = latLng
		val markerOptions = MarkerOptions()
		markerOptions.position(latLng)
		markerOptions.title(address)

		mCurrLocationMarker = mGoogleMap?.addMarker(markerOptions)
		mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
	}
}
