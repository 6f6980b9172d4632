/*
 * Declares two type identifiers, 1000 and 1001, outside FinalAppCtrl's range.
 */
package app.data;

public class FinalAppType {

	public static final int PDFView = 1000;
	public static final int CanBtn = 1001;

}
