/*
 * Downloads a PDF from the URL passed in the intent, saves it to a file and shows its pages one
 * per swipe in a view pager. The companion start method puts the URL in the "pdf_uri" extra that
 * onCreate reads. onCreate then styles the screen, ties the progress bar to loadingState and calls
 * fetchPdf. A successful download reaches openPdf, which keeps the PdfRenderer in a field and
 * hands it to PdfPagerAdapter, while a failure reaches onPDFFetchError. onDestroy disposes pending
 * work, closes the renderer and recycles pooled bitmaps.
 */
package com.elnono.tenants.tenantname.features.main.viewers

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.util.Pools
import androidx.viewpager.widget.PagerAdapter

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.error.RestError

import app.ui.base.optional.setVisible
import app.ui.binding.ActivityPdfViewerBinding
import app.util.format.AppNameFormatter
import app.ui.decorator.UiDecorator
import app.ui.dialog.custom.CustomDialogFragment
import app.ui.dialog.custom.DialogType
import app.ui.widget.PageImageView
import app.util.FileSaver
import app.ui.anim.RxUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

import java.io.File
import java.util.concurrent.Callable

import okhttp3.OkHttpClient
import okhttp3.Request

class PDFViewerActivity:dagger.android.support.DaggerAppCompatActivity()
{
    companion object
    {
        // The extra key must match the one onCreate reads, or the activity finishes at once.
        fun start(context: Context, pdfUrl:String){
            val intent = Intent(context, PDFViewerActivity::class.java)
            intent.putExtra("pdf_uri", pdfUrl)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPdfViewerBinding
    lateinit var uiDecorator: UiDecorator
    lateinit var rxUtils: RxUtils

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Starts as false so the progress bar is hidden until the download pipeline emits a loading
     * value.
     */
    private val loadingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val client by lazy {
        OkHttpClient.Builder().build()
    }

    private var pdfRenderer: PdfRenderer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
        }

        val pdfUri = intent.getStringExtra("pdf_uri")
        // A null, empty or whitespace-only URL closes the screen, and the return keeps the
        // download from starting.
        if (pdfUri.isNullOrBlank()) {
            finish()
            return
        }

        uiDecorator.setup(this)
        window.setBackgroundDrawable(ColorDrawable(uiDecorator.getBackgroundColor()))
        uiDecorator.decorateAppBar(binding.appBar)
        uiDecorator.decorateIndicator(binding.viewPagerIndicator)

        // ViewPager keeps up to three pages rendered on each side of the current one, so up to
        // seven page bitmaps can exist at once.
        binding.pdfContentViewpager.offscreenPageLimit = 3

        // Subscribed before fetchPdf runs, so the first loading change from the download already
        // toggles the progress bar.
        disposables += loadingState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.progressBar.setVisible(it)
            }

        fetchPdf(pdfUri)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing first stops an unfinished download from later calling openPdf or showing a
        // dialog on a destroyed activity.
        disposables.clear()
        pdfRenderer?.close()
        val adapter = binding.pdfContentViewpager.adapter
        if (adapter is PdfPagerAdapter) {
            adapter.recycleBitmaps()
        }
    }

    private fun fetchPdf(pUrl:String){
        Toast.makeText(this, getString(R.string.progress_fetching_something, AppNameFormatter.format(getFileName(pUrl))), Toast.LENGTH_SHORT).show()
        // The request runs synchronously inside the callable, timed through Firebase Performance's
        // OkHttp wrapper.
        disposables += Single.fromCallable(Callable {
            val request = Request.Builder()
                .url(pUrl)
                .build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            // A non-2xx status becomes a RestError carrying the code and message, which ends in
            // onPDFFetchError instead of openPdf.
            if (!response.isSuccessful) {
                throw RestError(response.code(), response.message())
            }
            return@Callable response.body()!!
        }).map {
            // The response body is passed to FileSaver with the name "temp" and extension "pdf",
            // and the resulting File is what openPdf receives.
            return@map FileSaver.saveToFile(this, it, "temp", "pdf")
        }.compose(RxUtils.ioToMain())
            .compose(RxUtils.applyLoading(loadingState))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                      openPdf(it)
            }){
                onPDFFetchError(it)
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Takes the text after the last slash, so "a/b/menu.pdf" gives "menu.pdf". With no slash,
     * lastIndexOf returns -1 and the whole string is kept.
     */
    private fun getFileName(pUrl: String): String {
        return pUrl.substring(pUrl.lastIndexOf('/') + 1)
    }

    /**
     * The dialog's first button closes the activity, so an error leaves no empty viewer behind.
     */
    private fun onPDFFetchError(error: Throwable){
        error.printStackTrace()
        val dialog =  CustomDialogFragment.newInstance(DialogType.DIALOG_REST_ERROR, error.message ?: getString(R.string.error_abstract))
        dialog.setFirstButtonListener {
            finish()
        }
        dialog.show(supportFragmentManager, "CustomDialog: Error")
    }

    /**
     * The renderer is stored in the field so onDestroy can close it and its file descriptor.
     */
    private fun openPdf(pPdfFile: File){
        val descriptor = ParcelFileDescriptor.open(pPdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        val renderer = PdfRenderer(descriptor)
        pdfRenderer = renderer
        binding.pdfContentViewpager.adapter = PdfPagerAdapter(renderer)
    }

    class PdfPagerAdapter(private val pdfRenderer:PdfRenderer):PagerAdapter(){

        /**
         * Holds at most three freed bitmaps. Releases beyond that are dropped, and releasing one
         * already in the pool throws.
         */
        private val bitmapPool = Pools.SimplePool<Bitmap>(3)

        /**
         * Drains the pool until acquire returns null, recycling each bitmap.
         */
        fun recycleBitmaps(){
            var bitmap:Bitmap?
            do {
                bitmap = bitmapPool.acquire()
                bitmap?.recycle()
            }while (bitmap != null)
        }

        /**
         * Returns the page's bitmap to the pool so the next instantiateItem can reuse it instead
         * of allocating.
         */
        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            if(view is ImageView){
                val drawable = view.drawable
                if(drawable is BitmapDrawable){
                    bitmapPool.release(drawable.bitmap)
                }
            }
            container.removeView(view as View)
        }

        override fun getCount(): Int {
            return pdfRenderer.pageCount
        }

        /**
         * instantiateItem returns the ImageView itself as the page key, so identity comparison
         * suffices.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            // Renders at twice the screen width. A 1080 px screen gives a width of 2160.
            val width = 2 * context.resources.displayMetrics.widthPixels.toDouble()

            val page = pdfRenderer.openPage(position)
            // Keeps the page's aspect ratio. A 612×792 page at width 2160 gives a height of 2160 ×
            // 792 / 612 ≈ 2795.3, truncated to 2795.
            val height = width * (page.height / page.width.toDouble())

            var bitmap = bitmapPool.acquire()
            // A pooled bitmap is reused only when both truncated dimensions match exactly.
            // Otherwise it is recycled and a new ARGB_8888 bitmap is made.
            if(bitmap == null || bitmap.width != width.toInt() || bitmap.height != height.toInt()){
                bitmap?.recycle()
                bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
            }
            // Clears pixels left from a previously shown page, since rendering draws over existing
            // content.
            bitmap.eraseColor(Color.TRANSPARENT)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
            // PdfRenderer allows only one open page at a time, so each page is closed before the
            // next openPage call.
            page.close()
            val image = PageImageView(context)
            image.setBackgroundColor(Color.WHITE)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.setImageBitmap(bitmap)
            container.addView(image)

            return image
        }

    }
}
