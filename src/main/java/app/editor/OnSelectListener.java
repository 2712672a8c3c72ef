/*
 * The screen a grid of picker thumbnails (AlbumThumbnailAdapter) belongs to: the collage's multi-photo
 * picker, which collects the tapped photos.
 */
package app.editor;

public interface OnSelectListener {
}
