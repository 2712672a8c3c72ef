/*
 * Square/background effect dialog: black and white in a square (PolishEffectTask). It works like
 * the background variant, with the same apply, reset and close buttons.
 */
package app.editor.dialog;

public class SaturationSquareFragment extends SaturationSquareBackgroundFragment {
}
