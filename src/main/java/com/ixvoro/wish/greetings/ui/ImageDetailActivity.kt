/*
 * Displays one Image passed in the launching intent and lets the user share it or save it to
 * shared storage. Both actions first check WRITE_EXTERNAL_STORAGE; if it is missing, they request
 * it with code 310 for saving or 311 for sharing. onRequestPermissionsResult then runs the action
 * once granted, or offers a dialog that opens the app's settings under the same code, after which
 * onActivityResult repeats the check. Each action reloads the image through Picasso into a Target
 * held in a field. Sharing writes a PNG to the external cache and sends it by a FileProvider URI,
 * while saving writes a JPEG into a Wish folder, scans it and opens DownloadCompleteActivity.
 */
package com.ixvoro.wish.greetings.ui

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.webkit.MimeTypeMap
import android.webkit.URLUtil

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.ixvoro.wish.greetings.R

import app.json.model.Image
import app.ui.base.BaseActivity
import app.util.Checks
import app.util.Toasts
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_image_detail.*

class ImageDetailActivity : BaseActivity() {

    // Null if the launching intent has no "image" extra; every use reads it with ?. so the URL and
    // category then become null.
    private var image: Image? = null
    // Picasso holds a Target only weakly, so the pending share and save are kept here.
    private var shareTarget: Target? = null
    private var saveTarget: Target? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_detail)

        viewBack.setOnClickListener { onBackPressed() }

        image = intent.getSerializableExtra("image") as Image?
        Picasso.get()
            .load(image?.url)
            .placeholder(R.drawable.placeholder)
            .into(ivImage)
        tv_categ_title.setText(image?.category)
        // Returning true consumes the long press so it is not also handled as a regular click.
        ivImage.setOnLongClickListener { shareImageWithPermission(); true }

        btnShare.setOnClickListener { shareImageWithPermission() }
        btnDownload.setOnClickListener { downloadImageWithPermission() }


    }

    // Code 310 marks a save; both result callbacks route it back here or straight to
    // saveImageToStorage.
    fun downloadImageWithPermission() {
        if (Checks.hasPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            saveImageToStorage()
        }else{
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 310)
        }
    }

    // Same flow as the download check, using 311 so the callbacks retry sharing instead.
    fun shareImageWithPermission() {
        if (Checks.hasPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            shareImage()
        }else{
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 311)
        }
    }

    // The target is stored in shareTarget so Picasso cannot drop it before it fires; a second call
    // replaces the field, so only the latest share is kept reachable.
    fun shareImage() {
        Picasso.get()
            .load(image?.url)
            .into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    // Share the bitmap currently shown in the image view as "wish.png" via an intent.
                    val iv = ivImage
                    val mDrawable = iv.drawable as BitmapDrawable
                    val mBitmap = mDrawable.bitmap
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    try {
                        // The fixed name means each share overwrites the previous wish.png in the
                        // app's external cache directory.
                        val file = File(externalCacheDir, "wish.png")
                        val fOut = FileOutputStream(file)
                        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                        fOut.flush()
                        fOut.close()
                        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The authority must equal the one declared for the app's FileProvider,
                        // and that provider has to cover the external cache directory, or this
                        // throws and the catch shows the retry toast.
                        val photoURI: Uri = FileProvider.getUriForFile(
                            this@ImageDetailActivity,
                            applicationContext.packageName + ".provider",
                            file
                        )
                        sharingIntent.putExtra(
                            Intent.EXTRA_STREAM,
                            photoURI
                        )
                        sharingIntent.setDataAndType(photoURI, "image/*")
                        // Without this grant the receiving app could not open the content URI.
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                        startActivity(
                            Intent.createChooser(
                                sharingIntent,
                                "Share image via"
                            )
                        )
                    } catch (e: Exception) {
                        // Any failure writing the file or starting the chooser ends here with a
                        // retry toast instead of a crash.
                        e.printStackTrace()
                        Toasts.show(this@ImageDetailActivity, R.string.msg_please_try_again)
                    }
                }

                override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {

                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }
            }.also { shareTarget = it })
    }

    // Saves the full-size bitmap Picasso delivers, not the view's drawable; saveTarget keeps this
    // target reachable until it fires.
    fun saveImageToStorage() {
        Picasso.get()
            .load(image?.url)
            .into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    // The name comes from the URL's last path segment, so a URL ending in
                    // /rose.jpg is saved as rose.jpg, and saving it again overwrites that file.
                    var fileName = URLUtil.guessFileName(
                        image?.url,
                        null,
                        MimeTypeMap.getFileExtensionFromUrl(image?.url)
                    )
                    try {
                        // Writes under a Wish folder at the root of shared external storage, which
                        // is why WRITE_EXTERNAL_STORAGE is checked first.
                        val direct = File(Environment.getExternalStorageDirectory().toString() + "/Wish")
                        if (!direct.exists()) {
                            // If the folder still cannot be made, opening the stream below throws
                            // and the catch shows the retry toast.
                            direct.mkdirs()
                        }
                        val file = File(direct, fileName)
                        // use closes the stream even when compress or flush throws.
                        FileOutputStream(file).use { stream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                            stream.flush()
                        }
                        // Scanning adds the new file to the media store so gallery apps list it;
                        // the listener ignores the result.
                        MediaScannerConnection.scanFile(
                            this@ImageDetailActivity,
                            arrayOf(file.toString()),
                            null,
                            ScanListener
                        )
                        // Reached only after a successful write; DownloadCompleteActivity reads
                        // "downloadedImage" and hands the URL to its notification.
                        val intent = Intent(context(), DownloadCompleteActivity::class.java)
                        intent.putExtra("downloadedImage", image?.url)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toasts.show(this@ImageDetailActivity, R.string.msg_please_try_again)
                    }
                }

                override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {

                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }
            }.also { saveTarget = it })
    }

    // A stateless singleton, so handing it to the scanner keeps no reference to the activity.
    object ScanListener : MediaScannerConnection.OnScanCompletedListener {
        override fun onScanCompleted(
            path: String?,
            uri: Uri?
        ) {
        }
    }

    //Permission handling
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs on return from app settings, which always reports RESULT_CANCELED. The check
        // simply repeats, either saving (310) or sharing (311), or asking again.
        if (requestCode == 310){
            downloadImageWithPermission()
        }else if (requestCode == 311){
            shareImageWithPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Each code retries its own action once granted; a denial shows a dialog whose positive
        // button leads to the app's settings page.
        if (requestCode == 310) {
            val permissionGranted = Checks.isGranted(
                this, permissions,
                grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (permissionGranted) {
                saveImageToStorage()
            } else {
                //Ask user to grant permission
                val message = getString(R.string.permission_is_required, getString(R.string.storage))
                // Passing 310 again makes the return from settings arrive in onActivityResult,
                // which re-runs the save check; Cancel only closes the dialog.
                AlertDialog.Builder(context())
                    .setTitle(R.string.permission_access_required).setMessage(message)
                    .setPositiveButton(
                        R.string.settings,
                        PermissionDialogListener(this, 310)
                    )
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }else if (requestCode == 311) {
            val permissionGranted = Checks.isGranted(
                this, permissions,
                grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (permissionGranted) {
                shareImage()
            } else {
                //Ask user to grant permission
                val message = getString(R.string.permission_is_required, getString(R.string.storage))
                // Same as the save branch with 311, so returning from settings retries the share.
                AlertDialog.Builder(context())
                    .setTitle(R.string.permission_access_required).setMessage(message)
                    .setPositiveButton(
                        R.string.settings,
                        PermissionDialogListener(this, 311)
                    )
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }

    // Holds the activity so it can start the settings screen for a result under the given request
    // code.
    class PermissionDialogListener(
        private val activity: ImageDetailActivity,
        private val reqCode: Int
    ) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // This builds a package: URI naming this app, which the settings action needs to open
            // its details page.
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            // The result comes back in onActivityResult under reqCode, not in
            // onRequestPermissionsResult.
            activity.startActivityForResult(intent, reqCode)
        }

    }
}
