/*
 * Drives the attachment upload widget, the app's own gallery screen and the library's picker under
 * Robolectric, against the server that TestApp starts and logs in to before each test. Each test
 * opens a work screen and hands it the results that the camera, gallery or picker screens would
 * return. It then runs the main looper until three things agree: the tile state, the "n/20"
 * counter and the server's "files" rows. The controller kept in `screen` is destroyed in tearDown
 * before the server stops. The last test feeds SelectImageActivity its device images through a
 * ContentProvider registered under the MediaStore authority.
 */
package com.tx.txpda.device

import com.tx.txpda.lastToast
import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.ui.VideoActivity
import com.tx.txpda.ui.ZGWCActivity
import com.tx.txpda.ui.camera.CameraActivity
import com.tx.txpda.ui.camera.SelectImageActivity
import com.tx.txpda.ui.operation.OperationActivity
import com.tx.txpda.ui.operation.OperationSaveActivity
import com.tx.txpda.recheck.enter
import com.tx.txpda.widget.CommonEditTextView
import java.io.File
import java.util.concurrent.Semaphore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import stubserver.Handler

/**
 * The attachment widget of a work screen (here 装柜完成, ZGWCActivity): "+" → 拍照 (camera permission →
 * CameraActivity) or 选择图片 (all-files access → SelectImageActivity) → upload to the server → thumbnails,
 * preview, delete; what is left is what the screen submits. Camera and gallery are devices: their screens'
 * results are handed back as the activity results they return. The inspection's 附件 box (isSelectAll)
 * opens the library's gallery instead (images and videos), which answers through the listener it was given.
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentTest {

    /**
     * Made anew in setUp, so each test has its own server and starts logged out before loginAs.
     */
    private lateinit var app: TestApp
    private val context = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() {
        app = TestApp()
        // loginAs stores the seeded admin's token and user info in UserManager; the screens'
        // requests carry that token.
        app.loginAs("admin")
        // as on a device, there is shared storage (Environment.isExternalStorageManager asks about it)
        ShadowEnvironment.addExternalDir("sdcard")
    }

    @After
    fun tearDown() {
        // Null when a test builds its activities without recording one here, as the gallery test
        // does; the ?. then skips destroy.
        screen?.destroy() // leaving the screen lets go of its dialogs, which are kept in static fields
        // Waits until the app's OkHttp calls have ended, then stops the server.
        app.stop()
    }

    /**
     * One-colour 40x30 JPEG in the app's files dir. Its name becomes the uploaded row's fileName,
     * which the first test checks in order.
     */
    private fun jpeg(name: String, color: Int): File = File(context.filesDir, name).also { file ->
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * JUnit makes a new test instance per test method, so this starts null in every test.
     */
    private var screen: ActivityController<out Activity>? = null

    private fun openScreen(stowage: String): Activity {
        // setup() runs create, start and resume; the controller is kept so tearDown can destroy
        // the screen.
        val activity = Robolectric.buildActivity(ZGWCActivity::class.java).setup().also { screen = it }.get()
        // Lets the new screen's timers and delayed posts run before the stowage number is entered.
        TestApp.idleFor(1000)
        val edit = activity.findViewById<View>(R.id.finalStowageNo).findViewById<EditText>(R.id.commonEdit)
        edit.setText(stowage)
        // Only key down is sent. The bottom layout the test waits for becomes visible once the
        // look-up's answer has been handled.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        TestApp.waitFor { activity.findViewById<View>(R.id.bottomLayout).visibility == View.VISIBLE }
        return activity
    }

    /**
     * The upload widget's tile list; its last item is always the "+" tile.
     */
    private fun Activity.tiles(): RecyclerView = findViewById<View>(R.id.commonImageUploadView).findViewById(R.id.rv_list)
    private fun Activity.tile(index: Int): View {
        TestApp.idleFor(50) // a frame, so the list lays out its rows
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so the frame
        // above is needed before the !!.
        return tiles().findViewHolderForAdapterPosition(index)!!.itemView
    }
    /** The first [n] tiles show their uploaded photo (the app has the server's answers, not only the server its files). */
    private fun Activity.done(n: Int) = (0 until n).all { i ->
        tiles().findViewHolderForAdapterPosition(i)?.itemView?.findViewById<View>(R.id.iv_close)?.visibility == View.VISIBLE
    }
    /**
     * Reads "count/max", e.g. "0/20" on an empty widget and "3/20" after three photos.
     */
    private fun Activity.count() = findViewById<View>(R.id.commonImageUploadView).findViewById<TextView>(R.id.tv_upload_num).text.toString()

    /** Taps the "+" tile and picks an option of the dialog. */
    private fun Activity.add(option: Int) {
        // The "+" tile sits at itemCount - 1. With three photos itemCount is 4, so index 3 is
        // tapped.
        tile(tiles().adapter!!.itemCount - 1).findViewById<View>(R.id.iv_image).performClick()
        // The latest dialog is the choice dialog just opened; option is R.id.tv_take_photo or
        // R.id.tv_select_image.
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
    }

    private fun Activity.takePhoto(photo: File) {
        add(R.id.tv_take_photo)
        // lastRequestedPermission is null when the screen asked for no permission. Only when it
        // did ask does the test grant CAMERA and deliver the result by hand.
        shadowOf(this).lastRequestedPermission?.let { request ->
            shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
            onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        // Pops the intent the screen started for a result; receiveResult then answers it as
        // CameraActivity would, with the file under photoFileKey.
        val camera = shadowOf(this).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        shadowOf(this).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra(CameraActivity.photoFileKey, photo))
        // Drops any other started intents, so later nextStartedActivity calls see only what
        // follows.
        shadowOf(this).clearNextStartedActivities()
    }

    /** The all-files access switch of the system settings (Robolectric starts with it on). */
    private fun allFilesAccess(mode: Int) = context.getSystemService(AppOpsManager::class.java)
        .setMode("android:manage_external_storage", context.applicationInfo.uid, context.packageName, mode)

    /**
     * Download URLs of the server's "files" rows in upload order. Deleting a tile does not remove
     * its row.
     */
    private fun uploaded(): List<String> = app.server.state().rows("files").map { it.get("url").asString }

    @Test
    fun photosFromCameraAndGalleryAreUploadedShownAndSubmittedLessTheDeletedOne() {
        val activity = openScreen("FS240306")
        // A fresh screen has no attachments out of a maximum of 20.
        assertEquals("0/20", activity.count())

        activity.takePhoto(jpeg("camera.jpg", Color.RED))
        // All three must hold: the counter, a server row, and the tile's close button. Together
        // they show the file was sent and the app handled the answer.
        TestApp.waitFor { activity.count() == "1/20" && uploaded().size == 1 && activity.done(1) }

        // 选择图片: first the system's all-files access page (where the person turns access on), then the app's gallery
        allFilesAccess(AppOpsManager.MODE_DEFAULT)
        activity.add(R.id.tv_select_image)
        // With access at MODE_DEFAULT, the tap opens the system settings page instead of the
        // gallery; nextStartedActivity pops that intent.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Access is now allowed, so the same tap starts SelectImageActivity for a result.
        activity.add(R.id.tv_select_image)
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectImageActivity::class.java.name, gallery.intent.component!!.className)
        // 19 is the maximum of 20 less the camera photo already held.
        assertEquals(19, gallery.intent.getIntExtra(SelectImageActivity.selectMaxKey, 0))
        val picked = arrayListOf(jpeg("a.jpg", Color.GREEN).path, jpeg("b.jpg", Color.BLUE).path)
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(SelectImageActivity.selectImageListKey, picked))
        // Three rows: the camera photo, then a.jpg and b.jpg.
        TestApp.waitFor { uploaded().size == 3 && activity.count() == "3/20" && activity.done(3) }
        // The fileNames keep the order in which the files were taken and picked.
        assertEquals(listOf("camera.jpg", "a.jpg", "b.jpg"), app.server.state().rows("files").map { it.get("fileName").asString })

        // each tile is an uploaded photo with a delete button, then the "+" tile
        (0..2).forEach { i ->
            val tile = activity.tile(i)
            assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.iv_close).visibility)
            // iv_state stays hidden on a successful upload; the failure test expects it visible.
            assertEquals(View.GONE, tile.findViewById<View>(R.id.iv_state).visibility)
        }
        // Three photos plus the "+" tile.
        assertEquals(4, activity.tiles().adapter!!.itemCount)

        // tapping a photo previews it
        activity.tile(0).findViewById<View>(R.id.iv_image).performClick()
        // The preview opens as a dialog; it is taken before any other dialog can show.
        val preview = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        val image = preview.findViewById<ImageView>(R.id.ivImage)
        // Loading is asynchronous, so the drawable is awaited, not read at once.
        TestApp.idleFor(50) // a frame, so the preview lays out and starts loading
        TestApp.waitFor { image.drawable != null }
        assertNotNull("the preview shows the uploaded photo", image.drawable)
        (preview.findViewById<View>(R.id.ivImage).parent as View).performClick()
        assertFalse(preview.isShowing)

        // deleting the second one leaves two to submit
        activity.tile(1).findViewById<View>(R.id.iv_close).performClick()
        TestApp.idleFor(50)
        // Deleting one of three drops the counter from 3/20 to 2/20.
        assertEquals("2/20", activity.count())
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        // The submit request is asynchronous; its success toast marks the server's answer.
        TestApp.waitFor { lastToast() == "装柜完成成功" }
        val stowage = app.server.state().find("finalStowages", "finalStowageNo", "FS240306")!!
        assertEquals("已装柜", stowage.get("status").asString)
        val submitted = stowage.getAsJsonArray("finishEnclosureList").map { it.asJsonObject.get("downloadUrl").asString }
        // Tile 1 (a.jpg) was deleted, so only the first and third uploads are submitted, in tile
        // order, even though a.jpg's row stays on the server.
        assertEquals(listOf(uploaded()[0], uploaded()[2]), submitted)
    }

    @Test
    fun aFailedUploadShowsTheFailedTileWhichPreviewsTheLocalPhoto() {
        val activity = openScreen("FS240306")
        // Waits out running calls, then stops the server, so the upload below fails.
        app.stop() // the network goes away
        activity.takePhoto(jpeg("camera.jpg", Color.RED))
        TestApp.waitFor { activity.tile(0).findViewById<View>(R.id.iv_state).visibility == View.VISIBLE }
        val tile = activity.tile(0)
        assertEquals(View.GONE, tile.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.iv_close).visibility)
        // A failed tile still counts toward the counter and can be deleted, but shows no progress.
        assertEquals("1/20", activity.count())

        tile.findViewById<View>(R.id.iv_image).performClick()
        val preview = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        (preview.findViewById<View>(R.id.ivImage).parent as View).performClick()

        // nothing was uploaded, so there is nothing to submit
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        // Read at once, without waitFor: the refusal comes with no request, as no tile has a
        // server answer.
        assertEquals("请上传装柜完成照片", lastToast())
    }

    @Test
    fun theInspectionAttachmentBoxTakesAnMp4FromTheGalleryWhichPlaysInVideoActivityAndRefusesOtherVideos() {
        // the inspection's save screen: its 附件 box (isSelectAll) picks from the library's gallery, images and videos
        val check = Robolectric.buildActivity(OperationActivity::class.java).setup().get()
        // enter comes from the recheck tests' helpers; the bill look-up leads OperationActivity to
        // start the save screen.
        check.findViewById<CommonEditTextView>(R.id.billNoSub).enter("TX24030001280001")
        TestApp.waitFor { shadowOf(check).peekNextStartedActivity() != null }
        val save = shadowOf(check).nextStartedActivity
        // The save screen is built from the exact intent OperationActivity started, so it gets the
        // extras that were passed.
        val activity = Robolectric.buildActivity(OperationSaveActivity::class.java, save).setup().also { screen = it }.get()
        TestApp.idleFor(1000) // the gallery ignores an open within 600 ms of its last (DoubleUtils); a test clock starts near 0
        activity.add(R.id.tv_select_image)
        // For this box the tap starts the library's picker with a plain startActivity, not
        // SelectImageActivity for a result.
        val gallery = shadowOf(activity).nextStartedActivity
        assertEquals(PictureSelectorSupporterActivity::class.java.name, gallery.component!!.className)
        assertNotNull("declared in the manifest", context.packageManager.resolveActivity(gallery, 0))
        // Building the picker lets it run through setup before its result listener is read below.
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, gallery).setup()

        // the person picks an mp4 and a mov there; the gallery answers through the listener it was given
        fun picked(name: String, mime: String) = LocalMedia.create().apply {
            realPath = File(context.filesDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }.path
            mimeType = mime
        }
        // Calls the listener the picker was given, as the picker would on confirm: the mov is
        // refused with a toast and only the mp4 uploads.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(picked("clip.mp4", "video/mp4"), picked("clip.mov", "video/quicktime")))
        picker.destroy()
        assertEquals("仅支持mp4视频格式上传", lastToast())
        TestApp.waitFor { uploaded().size == 1 && activity.count() == "1/20" && activity.done(1) }
        assertEquals("clip.mp4", app.server.state().rows("files").single().get("fileName").asString)
        // Only the main type of contentType is compared, e.g. "video" out of "video/mp4".
        assertEquals("video", app.server.state().rows("files").single().get("contentType").asString.substringBefore('/'))

        val tile = activity.tile(0)
        // iv_player marks a video tile; tapping it plays the video rather than previewing an
        // image.
        assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.iv_player).visibility)
        tile.findViewById<View>(R.id.iv_image).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, play.component!!.className)
        // VideoActivity is given the server's download URL under urlKey, not the local file.
        assertEquals(uploaded().single(), play.getStringExtra(VideoActivity.urlKey))

        val video = Robolectric.buildActivity(VideoActivity::class.java, play).setup().get()
        val player = video.findViewById<StandardGSYVideoPlayer>(R.id.video_player)
        // Walks the player's views level by level; generateSequence ends when a level has no
        // children (ifEmpty gives null), and exactly one VideoView must be found.
        val view = generateSequence(listOf<View>(player)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                .ifEmpty { null }
        }.flatten().filterIsInstance<VideoView>().single()
        // The VideoView's URI is the server URL from the intent.
        assertEquals(uploaded().single(), shadowOf(view).videoURIString)
        assertEquals(View.VISIBLE, player.backButton.visibility)
        player.backButton.performClick()
        // The back button finishes VideoActivity.
        assertTrue(video.isFinishing)

        // two more videos in one pick, each answered only after the tiles have shown their progress
        val upload = app.server.handlers()["/system/file/upload"]!!
        val gate = Semaphore(0)
        // Wraps the server's own upload handler. Each request blocks its server thread on the gate
        // until the test releases a permit, which holds the tiles mid-upload.
        app.server.register("/system/file/upload", Handler { gate.acquire(); upload.handle(it) })
        // Past the picker's 600 ms guard since its last open.
        TestApp.idleFor(1000)
        activity.add(R.id.tv_select_image)
        val again = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(picked("b.mp4", "video/mp4"), picked("c.mp4", "video/mp4")))
        again.destroy()
        // Per video, a second of looper time passes with the upload held, then one permit lets it
        // answer. i=0 waits for tiles 0–1 done, i=1 for tiles 0–2.
        repeat(2) { i -> TestApp.idleFor(1000); gate.release(); TestApp.waitFor { activity.done(i + 2) } }
        // Tile 2 is c.mp4; the message is what JUnit reports if its progress bar is still shown.
        assertEquals("the finished video tile still shows its progress", View.GONE, activity.tile(2).findViewById<View>(R.id.progressBar).visibility)
    }

    /** The device's MediaStore, holding the given image files. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Builds a cursor with the requested columns and one row per file in images; _ID is the
         * list index and unknown columns are null. A query without a projection fails on the !!.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection!!.map { it }.toTypedArray()).apply {
                images.forEachIndexed { i, file ->
                    addRow(projection.map { column ->
                        when (column) {
                            MediaStore.MediaColumns._ID -> i
                            MediaStore.MediaColumns.DATA -> file.path
                            MediaStore.MediaColumns.MIME_TYPE -> "image/jpeg"
                            MediaStore.MediaColumns.SIZE -> file.length()
                            else -> null
                        }
                    })
                }
            }
        /**
         * Only query serves data; the other operations change nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Kept in the companion so the test can fill it before Robolectric creates the
             * provider.
             */
            var images: List<File> = emptyList()
        }
    }

    @Test
    fun galleryShowsTheDevicesImagesPicksUpToTheMaxAndReturnsCompressedCopies() {
        // big enough to pass the gallery's 1 KB floor; a tiny one is left out
        // (2400x1600 decodes whole under the 1080x1920 limits, so the copies must be scaled to fit)
        val photos = (1..3).map { i ->
            File(context.filesDir, "DCIM/p$i.jpg").apply {
                // DCIM under the files dir may not exist yet.
                parentFile!!.mkdirs()
                // Quality 100 on a 2400x1600 bitmap gives a file well over the gallery's 1 KB
                // floor.
                Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * i, 90, 200)) }
                    .let { bitmap -> outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } }
            }
        }
        // 100 zero bytes: under the floor, and not a JPEG.
        val tiny = File(context.filesDir, "DCIM/tiny.jpg").apply { writeBytes(ByteArray(100)) }
        Gallery.images = listOf(tiny) + photos
        // Registers Gallery under MediaStore.AUTHORITY, so the screen's MediaStore queries reach
        // it.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)

        // At most two images may be picked.
        val intent = Intent(context, SelectImageActivity::class.java).putExtra(SelectImageActivity.selectMaxKey, 2)
        val activity = Robolectric.buildActivity(SelectImageActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_list)
        TestApp.waitFor { grid.adapter!!.itemCount == 3 }
        // The condition never holds, so this runs the looper a full second. That gives tiny.jpg
        // time to appear late, which the next assert rules out.
        TestApp.waitFor(1) { false }
        assertEquals(3, grid.adapter!!.itemCount)
        val option = activity.findViewById<TextView>(R.id.tvOption)
        // The label reads "(picked/max)".
        assertEquals("(0/2)确定", option.text.toString())

        option.performClick()
        // With nothing picked, confirming shows a toast and does not finish.
        assertEquals("请选择图片", lastToast())

        fun cell(i: Int): View {
            TestApp.idleFor(50)
            return grid.findViewHolderForAdapterPosition(i)!!.itemView
        }
        cell(2).performClick()
        cell(0).performClick()
        // The third tap would make three with a max of 2, so cell 1 stays unchecked.
        cell(1).performClick() // past the max: ignored
        assertEquals("(2/2)确定", option.text.toString())
        assertEquals(View.GONE, cell(1).findViewById<View>(R.id.iv_image_select_check).visibility)

        option.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result holds the paths of compressed copies, not the picked originals.
        val picked = shadowOf(activity).resultIntent.getStringArrayListExtra(SelectImageActivity.selectImageListKey)!!
        assertEquals(2, picked.size)
        picked.forEach { path ->
            assertTrue(path, File(path).parentFile!!.name == "zipImage" && File(path).length() > 0)
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(path, it) }
            // 2400x1600 is scaled by 1080/2400 = 0.45 to fit 1080 wide: 2400x0.45 = 1080 and
            // 1600x0.45 = 720. 720 fits under 1920.
            assertEquals(listOf(1080, 720), listOf(size.outWidth, size.outHeight))
        }
    }
}
