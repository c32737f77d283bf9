/*
 * Declares the view references for the home screen: eleven menu entries, the header and menu
 * layouts, the latest-movies and latest-series rows with their titles, settings and exit icons
 * with labels, a logo, a background and an account-validity text. The concrete subclass finds each
 * view in the inflated layout and passes it to the protected constructor, which stores it once in
 * a public final field. The handler field is set through the subclass, which reads it both to
 * route clicks and to get the flag that switches the visibility of the header and bottom layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.britetro.foxiptv.ui.home.HomeActionHandler;

public abstract class HomeBaseBinding extends ViewDataBinding {

    public final TextView accountValid;
    public final ImageView backgroundImage;
    public final ConstraintLayout headerLayout;
    public final ImageView exitIcon;
    public final LinearLayout menuItem1;
    public final LinearLayout menuItem2;
    public final LinearLayout menuItem3;
    public final LinearLayout menuItem4;
    public final LinearLayout menuItem5;
    public final LinearLayout menuItem6;
    public final LinearLayout menuItem7;
    public final LinearLayout menuItem8;
    public final LinearLayout menuItem9;
    public final LinearLayout menuItem10;
    public final LinearLayout menuItem11;
    public final HorizontalGridView latestMoviesList;
    public final HorizontalGridView latestSeriesList;
    public final TextView latestMoviesTitle;
    public final TextView latestSeriesTitle;
    public final TextView exitText;
    public final TextView settingsText;
    public final FrameLayout frameLayout;
    public final ImageView logoImage;
    public final ImageView settingsIcon;
    public final ConstraintLayout menuLayout;

    /**
     * Holds the handler whose click methods and isTv flag the subclass uses. It stays null until
     * the subclass setter runs.
     */
    protected HomeActionHandler homeHandler;

    /**
     * Views are bound by parameter position, and the order here differs from the field order; for
     * example, headerLayout comes third and frameLayout fourth. The subclass passes its casts in
     * this exact order, so reordering one side would silently swap views of the same type, such as
     * menu items.
     */
    protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView accountValid, ImageView backgroundImage, ConstraintLayout headerLayout,
                              FrameLayout frameLayout, ImageView exitIcon, ImageView settingsIcon,
                              LinearLayout menuItem1, LinearLayout menuItem2, LinearLayout menuItem3,
                              LinearLayout menuItem4, LinearLayout menuItem5, LinearLayout menuItem6,
                              LinearLayout menuItem7, LinearLayout menuItem8, LinearLayout menuItem9,
                              LinearLayout menuItem10, LinearLayout menuItem11, ImageView logoImage,
                              ConstraintLayout menuLayout, HorizontalGridView latestMoviesList, TextView latestMoviesTitle,
                              HorizontalGridView latestSeriesList, TextView latestSeriesTitle, TextView exitText,
                              TextView settingsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountValid = accountValid;
        this.backgroundImage = backgroundImage;
        this.headerLayout = headerLayout;
        this.frameLayout = frameLayout;
        this.exitIcon = exitIcon;
        this.settingsIcon = settingsIcon;
        this.menuItem1 = menuItem1;
        this.menuItem2 = menuItem2;
        this.menuItem3 = menuItem3;
        this.menuItem4 = menuItem4;
        this.menuItem5 = menuItem5;
        this.menuItem6 = menuItem6;
        this.menuItem7 = menuItem7;
        this.menuItem8 = menuItem8;
        this.menuItem9 = menuItem9;
        this.menuItem10 = menuItem10;
        this.menuItem11 = menuItem11;
        this.logoImage = logoImage;
        this.menuLayout = menuLayout;
        this.latestMoviesList = latestMoviesList;
        this.latestMoviesTitle = latestMoviesTitle;
        this.latestSeriesList = latestSeriesList;
        this.latestSeriesTitle = latestSeriesTitle;
        this.exitText = exitText;
        this.settingsText = settingsText;
    }

}
