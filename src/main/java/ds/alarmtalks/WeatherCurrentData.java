package ds.alarmtalks;

/**
 * Filled by the XML parser. A field the reply lacks keeps its default, so a temperature of 0 may
 * also mean no reading was received.
 */
class WeatherCurrentData
{
	int m_nTempF = 0;
	int m_nTempC = 0;
	String m_sRegion = "Not";   /*Not으로 할지, null로 할지,-- 위치 정보에서 가져온 부분*/
	String m_sCurrentState = "Not";  /*Not으로 할지, null로 할지,*/
	String m_sHumidity = "Not";     /*Not으로 할지, null로 할지,*/
	String m_sWindCondition = "Not";    /*Not으로 할지, null로 할지,*/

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
