/*
 * Holds one weather reading (Fahrenheit and Celsius temperatures, region, condition, humidity and
 * wind text) behind plain getters and setters.
 */
package ds.alarmtalks;

class Weather
{
	
	/**
	 * Unset temperatures read as 0 and unset text fields as "Not". A 0 degree reading therefore
	 * looks the same as no reading.
	 */
	int m_nTempF = 0;
	int m_nTempC = 0;
	String m_sRegion = "Not";
	String m_sCurrentState = "Not";
	String m_sHumidity = "Not";
	String m_sWindCondition = "Not";

	void setTempF(int value)
	{
		m_nTempF = value;
	}
	int getTempF()
	{
		return m_nTempF;
	}
	void setTempC(int value)
	{
		m_nTempC = value;
	}
	int getTempC()
	{
		return m_nTempC;
	}
	void setRegion(String value)
	{
		m_sRegion = value;
	}
	String getRegion()
	{
		return m_sRegion;
	}
	void setCurrentState( String value )
	{
		m_sCurrentState = value;
	}
	String getCurrentState()
	{
		return m_sCurrentState;
	}
	void setHumidity(String value)
	{
		m_sHumidity = value;
	}
	String getHumidity()
	{
		return m_sHumidity;
	}
	void setWindCondition(String value)
	{
		m_sWindCondition = value;
	}
	String getWindCondition()
	{
		return m_sWindCondition;
	}
}
