/*
 * Left out of app/editor/dialog/ScrollListener (a merged switch class): the default case of
 * onScrolled (mangled b), an androidx.recyclerview library internal: FastScroller's scroll
 * listener (mangled f0.k_2; package-private fields mRecyclerView, mRecyclerViewHeight/Width,
 * mNeedVertical/HorizontalScrollbar, thumb centres and sizes, mState, setState). Moved here
 * verbatim; the app's case 0 stays in the class.
 */
            default:
                int iComputeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int iComputeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                f0.k_2 fastScroller = (f0.k_2) this.target;
                int iComputeVerticalScrollRange = fastScroller.s.computeVerticalScrollRange();
                int viewHeight = fastScroller.r;
                boolean needHorizontal = false;
                // Set true only when the content range exceeds r and r is at least a, so the
                // divisions below only run when the range is larger than the view size.
                fastScroller.t = iComputeVerticalScrollRange - viewHeight > 0 && viewHeight >= fastScroller.a;
                int iComputeHorizontalScrollRange = fastScroller.s.computeHorizontalScrollRange();
                int viewWidth = fastScroller.q;
                if (iComputeHorizontalScrollRange - viewWidth > 0 && viewWidth >= fastScroller.a) {
                    needHorizontal = true;
                }
                fastScroller.u = needHorizontal;
                boolean needVertical = fastScroller.t;
                if (needVertical || needHorizontal) {
                    if (needVertical) {
                        float height = viewHeight;
                        // Example with viewHeight 1000, range 4000 and offset 1000: l = (500 +
                        // 1000) × 1000 / 4000 = 375, and k = min(1000, 1000000 / 4000) = 250. The
                        // horizontal pair o and n follows the same formula.
                        fastScroller.l = (int) (((height / 2.0f) + iComputeVerticalScrollOffset) * height / iComputeVerticalScrollRange);
                        fastScroller.k = Math.min(viewHeight, (viewHeight * viewHeight) / iComputeVerticalScrollRange);
                    }
                    if (fastScroller.u) {
                        float width = viewWidth;
                        fastScroller.o = (int) (((width / 2.0f) + iComputeHorizontalScrollOffset) * width / iComputeHorizontalScrollRange);
                        fastScroller.n = Math.min(viewWidth, (viewWidth * viewWidth) / iComputeHorizontalScrollRange);
                    }
                    // f(1) is called only when v is 0 or 1; any other value of v is left as it is.
                    int state = fastScroller.v;
                    if (state == 0 || state == 1) {
                        fastScroller.f(1);
                        break;
                    }
                } else if (fastScroller.v != 0) {
                    // Reached when neither axis overflows; f(0) is skipped if v is already 0.
                    fastScroller.f(0);
                    break;
                }
                break;
