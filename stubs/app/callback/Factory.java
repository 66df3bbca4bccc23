// Stands in for a library internal: appcompat's MenuPresenter.Callback under the names
// ObjectFactory implements (isHandled for onOpenSubMenu, onDetached for onCloseMenu). It hands
// on to the real callback interface.
package app.callback;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public interface Factory extends MenuPresenter.Callback {
    boolean isHandled(MenuBuilder owner);

    void onDetached(MenuBuilder owner, boolean animate);

    @Override
    default boolean onOpenSubMenu(MenuBuilder subMenu) {
        return isHandled(subMenu);
    }

    @Override
    default void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        onDetached(menu, allMenusAreClosing);
    }
}
