package app.polish.ui;

public final class FilterOption {
    public final String label;
    public final int iconRes;
    public final int position;

    public FilterOption(int iconRes, int position, String label) {
        this.label    = label;
        this.iconRes  = iconRes;
        this.position = position;
    }
}
