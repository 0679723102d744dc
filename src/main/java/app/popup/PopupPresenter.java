/*
 * Joins the Popup contract and Presenter into a single interface type.
 */
package app.popup;

import app.presenter.Presenter;

public interface PopupPresenter extends Popup, Presenter {}
