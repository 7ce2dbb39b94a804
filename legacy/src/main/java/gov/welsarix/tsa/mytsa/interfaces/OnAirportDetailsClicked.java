/*
 * Callback told the list position of the airport whose details were clicked.
 */
package gov.welsarix.tsa.mytsa.interfaces;

public interface OnAirportDetailsClicked {
    void airportDetailsClicked(int position);
}
