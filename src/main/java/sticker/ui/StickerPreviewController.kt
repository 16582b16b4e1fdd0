/*
 * Runs the keyboard's sticker preview panel: it inflates the preview layout, turns its container
 * into a hideable bottom sheet, and forwards its button taps to the StickerPreviewState listener.
 * loadSticker starts an image load with two Glide listeners that share a pair of BooleanRef flags.
 * Either success binds the send and favourite actions, and the retry view appears only after both
 * have failed. dispatch switches between the sending progress bar and the button row, and
 * showWithAnimation slides the sheet in over a fading scrim.
 */
package sticker.ui

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible

import app.common2.onClick
import app.events.KeyboardService
import app.ui.binding.StickerPreviewBinding
import com.bumptech.glide.Glide
import com.clusterdev.hindikeyboard.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import stickers.favourites.StickerRepository
import stickers.loading.loadStickerInto
import stickerdata.Sticker
import stickers.ui.StickerDownloader
import app.stickers.received.WhatsAppStickerUtils.normalizeWhatsAppPath as favouriteKeyOf
import com.bumptech.glide.load.DataSource
import theme.ThemeColors
import com.bumptech.glide.load.engine.GlideException

class StickerPreviewController(
	@JvmField val host: KeyboardService,
	@JvmField val listener: StickerPreviewState,
) : StickerListener {
	/**
	 * Declared before useFullScreen because hasEnoughSpace, called from that initializer, reads
	 * views.root.
	 */
	@JvmField val views: StickerPreviewBinding = StickerPreviewBinding.inflate(
		LayoutInflater.from(host.mKeyboardSwitcher.getInputView().context),
	)
	/**
	 * Computed once at construction and never refreshed. Before the body view is laid out its
	 * height is 0, so hasEnoughSpace is false and this is true unless both dimensions are 0.
	 */
	@JvmField val useFullScreen =
		(
			host.resources.configuration.orientation ==
				Configuration.ORIENTATION_LANDSCAPE ||
				!hasEnoughSpace()
		)
	@JvmField var currentSticker: Sticker? = null
	@JvmField var previewVisible = false

	/** The shared preview state (the listener), under the name some callers use. */
	@JvmField val previewState: StickerPreviewState = listener

	fun getListener(): StickerPreviewState = listener

	init {
		// The container is nullable in the binding; when it is absent, neither the rounded
		// background nor the sheet behavior is set up.
		views.bottomSheetBehaviorContainer?.let {
			val cornerRadius =
				host.resources.getDimension(R.dimen.sticker_preview_radius)
			// cornerRadii takes four x/y pairs starting at the top-left corner and going
			// clockwise, so indices 0 to 3 are the two top corners.
			val shape = GradientDrawable()
			shape.shape = GradientDrawable.RECTANGLE
			// Only the top corners are rounded
			shape.cornerRadii =
				FloatArray(8) { index -> if (index < 4) cornerRadius else 0f }
			shape.setColor(ThemeColors.current.palette.listening)
			it.background = shape
		}

		views.root.setOnClickListener {
			listener.onStickerPreviewActionClick()
		}
		views.ivClosePreview.onClick { listener.onCloseStickerPreviewClicked() }
		views.stickerSendCancelButton.onClick { listener.onCloseStickerPreviewClicked() }
		views.stickerPromptBack.onClick {
			listener.onStickerPreviewBackClicked(useFullScreen)
		}
		views.stickerPromptNext.onClick { listener.onStickerPreviewNextClicked() }
		views.moreActions.onClick { listener.onStickerPreviewMoreActionsClicked() }

		views.bottomSheetBehaviorContainer
			?.let {
				// The unchecked cast requires the container's parent to be a CoordinatorLayout;
				// any behavior that is not a BottomSheetBehavior is ignored.
				val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams
				val behavior = layoutParams.behavior
				if (behavior is BottomSheetBehavior<*>) {
					behavior
				} else {
					null
				}?.apply {
					// Starts collapsed (4 is STATE_COLLAPSED) and hideable; skipCollapsed sends a
					// hide from the expanded state straight to hidden.
					setState(4)
					skipCollapsed = true
					setHideable(true)
					addBottomSheetCallback(PreviewBottomSheetCallback(this@StickerPreviewController))
				}
				it.layoutParams = layoutParams
			}
	}

	/**
	 * Abort, Failed and Sent all return the panel to the button row for that sticker; only Sending
	 * shows progress.
	 */
	override fun dispatch(state: StickerState) {
		when (state) {
			is StickerState.Abort -> {
				showContent(state.sticker)
			}

			is StickerState.Failed -> {
				showContent(state.sticker)
			}

			is StickerState.Sending -> {
				val percentComplete = state.progress
				hideInfoButton()
				views.progressLayout.isVisible = true
				views.buttonLayout.isVisible = false
				views.stickerSendingProgressBar.progress = percentComplete
				// A progress of -1 switches the bar to indeterminate; any other value, such as 40,
				// is drawn as given.
				views.stickerSendingProgressBar.isIndeterminate = (percentComplete == -1)
			}

			is StickerState.Sent -> {
				showContent(state.sticker)
			}
		}
	}

	/**
	 * Compares the keyboard body height with the top section plus container padding; for example,
	 * a 600px body against 420 + 48 = 468 gives true. The keyboard binding is dereferenced with
	 * !!, so this throws if it is null.
	 */
	fun hasEnoughSpace(): Boolean {
		val bodyHeight =
			host.mKeyboardSwitcher.binding!!
				.bodyView.height
		val topSectionHeight =
			views.root.resources.getDimensionPixelSize(
				R.dimen.sticker_preview_top_section,
			)
		return bodyHeight >=
			topSectionHeight +
			views.root.resources
				.getDimensionPixelSize(R.dimen.sticker_preview_container_padding)
	}

	fun hideInfoButton() {
		views.moreActions.isVisible = false
		views.action.isVisible = false
		views.action.setOnClickListener { }
	}

	fun loadSticker(sticker: Sticker) {
		currentSticker = sticker
		updateActionButtons(sticker)

		// Each load starts with the spinner shown and the send label reset, undoing the retry
		// state that showLoadFailure may have left.
		views.loading.isVisible = true
		views.llNoNetworkLayout.isVisible = false
		views.stickerPromptSend.setText(R.string.sticker_send_button_text)

		val loader = Glide.with(host)
		val sticker_image = views.stickerPromptImage

		loader.clear(sticker_image)

		val loaded = Ref.BooleanRef()
		val fallbackLoaded = Ref.BooleanRef()

		// Both listeners get the same two flags in opposite order, so each sets a different flag
		// on failure and the retry view waits for both.
		sticker.loadStickerInto(
			sticker_image,
			false,
			StickerLoadListenerSwapped(fallbackLoaded, loaded, this, sticker),
			StickerLoadListener(loaded, fallbackLoaded, this, sticker),
		)

		views.bottomSheetBehaviorContainer
			?.let { bottomSheet ->
				if (bottomSheet.isLaidOut && !bottomSheet.isLayoutRequested) {
					val keyboardHeight = host.mKeyboardSwitcher?.let { it.binding!!.keyboardView.height } ?: 0
					val panelHeight = bottomSheet.height

					(bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).let { params ->
						val behavior = params.behavior as? BottomSheetBehavior<*>

						// Without enough space the sheet is made at least as tall as the keyboard;
						// for example, a keyboard of 700 and a panel of 500 give 700.
						if (!hasEnoughSpace()) {
							val finalHeight = maxOf(keyboardHeight, panelHeight)
							params.height = finalHeight
						}

						behavior?.apply {
							// The peek height uses the height measured before the new params
							// apply; 3 is STATE_EXPANDED.
							setPeekHeight(bottomSheet.height)
							setState(3)
						}

						bottomSheet.layoutParams = params
					}
				} else {
					bottomSheet.addOnLayoutChangeListener(
						object : View.OnLayoutChangeListener {
							override fun onLayoutChange(
								view: View,
								left: Int,
								top: Int,
								right: Int,
								bottom: Int,
								oldLeft: Int,
								oldTop: Int,
								oldRight: Int,
								oldBottom: Int,
							) {
								// Removed first so the resize runs for one layout change only.
								view.removeOnLayoutChangeListener(this)

								val keyboardHeight = host.mKeyboardSwitcher?.let { it.binding!!.keyboardView.height } ?: 0
								val panelHeight = view.height

								(view.layoutParams as CoordinatorLayout.LayoutParams).let { params ->
									val behavior = params.behavior as? BottomSheetBehavior<*>

									if (!hasEnoughSpace()) {
										val finalHeight = maxOf(keyboardHeight, panelHeight)
										params.height = finalHeight
									}

									behavior?.apply {
										setPeekHeight(view.height)
										setState(3)
									}

									view.layoutParams = params
								}
							}
						},
					)
				}
			}
	}

	fun showContent(sticker: Sticker) {
		updateActionButtons(sticker)

		views.progressLayout.isVisible = false
		views.buttonLayout.isVisible = true
		views.stickerSendingProgressBar.progress = 0
		views.stickerSendingProgressBar.isIndeterminate = false
	}

	/**
	 * The sheet starts one sheet height below its place and slides up. For example, a 480px sheet
	 * starts offset by 480 and reaches 0 after 300 ms. A sheet that has not been measured has
	 * height 0 and does not move.
	 */
	fun showWithAnimation() {
		previewVisible = false

		views.scrim?.alpha = 0f
		views.scrim?.animate()?.alpha(1f)?.setDuration(300L)?.start()
		views.bottomSheetBehaviorContainer?.let { bottomSheet ->
			bottomSheet.translationY = bottomSheet.height.toFloat()
			bottomSheet
				.animate()
				.setDuration(300L)
				.setInterpolator(AccelerateDecelerateInterpolator())
				.translationY(0f)
				.start()
		}
	}

	/**
	 * Both buttons are hidden first so nothing from the previous sticker lingers. A deletable
	 * StickerDownloader gets the more-actions button, any other StickerDownloader gets the info
	 * button, and any other deletable sticker gets the delete button.
	 */
	fun updateActionButtons(sticker: Sticker) {
		views.action.isVisible = false
		views.moreActions.isVisible = false
		if (sticker is StickerDownloader && sticker.isDeletable()) {
			views.moreActions.isVisible = true
		} else if (sticker is StickerDownloader) {
			val onInfoClick: () -> kotlin.Unit = { listener.onStickerInfoClicked() }
			views.action.isVisible = true
			views.action.setImageResource(R.drawable.ic_sticker_info)
			views.action.setOnClickListener { onInfoClick() }
		} else if (sticker.isDeletable()) {
			val onDeleteClick: () -> kotlin.Unit = { listener.onDeleteStickerClicked() }
			views.action.isVisible = true
			views.action.setImageResource(R.drawable.ic_delete_clip)
			views.action.setOnClickListener {
				onDeleteClick()
			}
		}
	}

	/**
	 * Built by loadSticker with the flags reversed, so its loaded is the other listener's
	 * fallbackLoaded.
	 */
	class StickerLoadListenerSwapped(
		val loaded: Ref.BooleanRef,
		val fallbackLoaded: Ref.BooleanRef,
		val owner: StickerPreviewController,
		val sticker: Sticker,
	) : RequestListener<Drawable> {
		override fun onResourceReady(
			resource: Drawable,
			model: Any,
			target: Target<Drawable>?,
			dataSource: DataSource,
			isFirstResource: Boolean,
		): Boolean {
			bindStickerData(owner, sticker)
			return false
		}

		override fun onLoadFailed(
			e: GlideException?,
			model: Any?,
			target: Target<Drawable>,
			isFirstResource: Boolean,
		): Boolean {
			loaded.element = true
			showLoadFailure(loaded, fallbackLoaded, owner, sticker)
			return false
		}
	}

	companion object {
		@JvmStatic
		fun showWithAnimation(controller: StickerPreviewController) {
			controller.showWithAnimation()
		}

		/**
		 * Runs when either image request succeeds: it hides the spinner, enables send, and wires
		 * the send and favourite taps to this sticker.
		 */
		fun bindStickerData(
			owner: StickerPreviewController,
			sticker: Sticker,
		) {
			owner.views.loading.isVisible = false
			owner.views.stickerPromptSend.isEnabled = true
			owner.views.llNoNetworkLayout.isVisible = false
			owner.views.stickerPromptSend.onClick {
				owner.listener.onSendStickerClicked(sticker)
			}
			val repository = StickerRepository.Companion.getInstance()
			owner.views.ivStickerPromptFavourite.isSelected =
				sticker
					.getStickerId()
					?.let {
						// The id is matched against the repository's favourites after
						// favouriteKeyOf; a sticker with no id shows as not favourite.
						repository.favourites.containsKey(favouriteKeyOf(it))
					} ?: false
			owner.views.stickerPromptFavourite.onClick {
				owner.listener.onFavouriteStickerClicked(sticker)
			}
		}

		/**
		 * Acts only when both flags are true, that is, when both image requests have failed. The
		 * send button then becomes a retry that calls loadSticker again, which creates fresh
		 * flags.
		 */
		fun showLoadFailure(
			loaded: Ref.BooleanRef,
			fallbackLoaded: Ref.BooleanRef,
			owner: StickerPreviewController,
			sticker: Sticker,
		) {
			if (loaded.element && fallbackLoaded.element) {
				owner.views.loading.isVisible = false
				owner.views.llNoNetworkLayout.isVisible = true
				owner.views.stickerPromptSend
					.text = owner.host.getString(R.string.retry_message)
				owner.views.stickerPromptSend
					.onClick {
						owner.loadSticker(sticker)
					}
			}
		}
	}

	class StickerLoadListener(
		val loaded: Ref.BooleanRef,
		val fallbackLoaded: Ref.BooleanRef,
		val owner: StickerPreviewController,
		val sticker: Sticker,
	) : RequestListener<Drawable> {
		override fun onResourceReady(
			resource: Drawable,
			model: Any,
			target: Target<Drawable>?,
			dataSource: DataSource,
			isFirstResource: Boolean,
		): Boolean {
			bindStickerData(owner, sticker)
			return false
		}

		override fun onLoadFailed(
			e: GlideException?,
			model: Any?,
			target: Target<Drawable>,
			isFirstResource: Boolean,
		): Boolean {
			loaded.element = true
			// Passes the flags swapped, mirroring the other listener; the check needs both set
			// either way.
			showLoadFailure(fallbackLoaded, loaded, owner, sticker)
			return false
		}
	}
}
