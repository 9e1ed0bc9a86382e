/*
 * A date handed to the date picker for its lunar mode.
 */
package unnamed

import java.util.Calendar

class CalendarSelection(val calendar: Calendar)
