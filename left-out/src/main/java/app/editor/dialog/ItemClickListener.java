/*
 * Left out of app/editor/dialog/ItemClickListener (a merged switch class): its default case, an
 * androidx.appcompat library internal (AlertController.AlertParams' list-item listener: forwards a
 * list click to the dialog's OnClickListener, then dismisses unless the list keeps the dialog
 * open). It used the mangled holders alert.AlertBuilderHolder/AlertDialogHolder and is moved here
 * verbatim; the app's case 0 stays in the class.
 */
            // kind 1: forward a list click to the dialog's listener
            default:
                AlertBuilderHolder builder = (AlertBuilderHolder) this.source;
                DialogInterface.OnClickListener listener = builder.clickListener;
                AlertDialogHolder holder = (AlertDialogHolder) this.target;
                listener.onClick(holder.dialog, position);
                // The listener always runs before any dismiss, so it still sees the dialog open.
                if (!builder.keepOpen) {
                    holder.dialog.dismiss();
                }
                break;
