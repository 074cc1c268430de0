/*
 * Shows a download-complete screen and, as soon as it is created, posts a notification whose tap
 * opens HomeActivity with the downloaded image's URL. onCreate reads the URL from the launching
 * intent and wraps a HomeActivity intent in a PendingIntent that carries HomeActivity's parent
 * back stack. It then posts with the platform builder and a channel on Android O and later, or
 * with NotificationCompat on older versions. The back and home buttons only navigate and do not
 * touch the notification.
 */
package com.ixvoro.wish.greetings.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.ixvoro.wish.greetings.R

import app.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_download_complete.*

class DownloadCompleteActivity : BaseActivity() {

    private var downloadedImageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_complete)

        viewBack.setOnClickListener { onBackPressed() }
        // Read before the local below shadows the activity's intent; null when the launching
        // intent has no "downloadedImage" extra.
        downloadedImageUrl = intent.getStringExtra("downloadedImage")
        val CHANNEL_ID = "wish_karo"
        val title = "Wish Karo"
        val text = "Explore more categories.."
        val intent = Intent(this, HomeActivity::class.java).apply {
            putExtra("imageurl", downloadedImageUrl)
        }

        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntentWithParentStack(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT updates any matching pending intent's extras, so
        // a notification still showing from an earlier download also opens with the newest URL.
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notifMgr = this
                .getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val chan = NotificationChannel(
                CHANNEL_ID, "Wish",
                NotificationManager.IMPORTANCE_HIGH
            )

            val noti = Notification.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_download)
                .setChannelId(CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .build()
            noti.flags = Notification.FLAG_AUTO_CANCEL

            // The channel has to exist before notify on O and later; creating it again on later
            // visits does not add a second channel.
            notifMgr.createNotificationChannel(chan)
            // Reusing id 1 replaces the previous notification instead of stacking a new one per
            // download.
            notifMgr.notify(1, noti)

        } else {
            run {
                // Below O the channel id given here is ignored, so it need not match the one used
                // above.
                val builder = NotificationCompat.Builder(this, "Wish")
                builder.setContentTitle(title)
                builder.setContentText(text)
                builder.setSmallIcon(R.drawable.ic_download)
                builder.setContentIntent(pendingIntent)
                builder.setAutoCancel(true)
                builder.setOngoing(true)
                val notificationManager = this
                    .getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(0, builder.build())
            }
        }

        btnGoToHome.setOnClickListener {
            openHomeActivity()
        }


    }

    // Opens HomeActivity without the image URL, unlike the notification's tap; SINGLE_TOP reuses
    // an instance already at the top instead of stacking another.
    fun openHomeActivity(){
        val homeIntent = Intent(context(), HomeActivity::class.java)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(homeIntent)
    }
}
