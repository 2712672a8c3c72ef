/*
 * Left out of app/editor/dialog/DismissListener (a merged switch class): its default case, an
 * androidx.appcompat library internal (MenuPopupHelper's internal dismiss listener, the mangled
 * menu.PanelController.onPopupDismissed). Moved here verbatim; the app's case 0 stays in the class.
 */
            default:
                PanelController panel = (PanelController) this.target;
                panel.onPopupDismissed();
                break;
