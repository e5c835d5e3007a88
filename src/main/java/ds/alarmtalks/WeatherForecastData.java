/*
 * Plain holder for one day's forecast fields and region name.
 */
package ds.alarmtalks;

class WeatherForecastData {
	public String dayOfWeek;
	public String icon;
	public String condition;
	public String low;
	public String high;
	public String region;
}
