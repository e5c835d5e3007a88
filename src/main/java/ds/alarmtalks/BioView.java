/*
 * Draws a month-long biorhythm chart made of three sine curves with periods of 23, 28 and 33 days.
 * Each curve is scaled to -100..100 and plotted from the first of the current month across a
 * 30-column grid, with a red line at today. setBirthDay supplies the birth date, and onDraw counts
 * days from it to the first of the month through getDayCount. getToDayCount separately fills the
 * public yesterday, today and tomorrow arrays.
 */
package ds.alarmtalks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Calendar;

public class BioView extends View {

	private static final int mMaxDays = 30;
	/**
	 * Cycle lengths in days for the three curves, indexed the same way as mColors and the param
	 * arrays.
	 */
	private static final double mBioValues[] = {23.00,28.00,33.00};
	private static final int mMaxType   = 3;
	private static final double mPI = 3.14159;
	/**
	 * Milliseconds in one day, used to turn time differences into days.
	 */
	private static final long mTDV = 86400000;
	
	private double mStartDays = 0;
	//昨日、今日、明日の3項目の値を扱う配列の初期値
	public Integer[] mYesterdayParam = {0,0,0};
	public Integer[] mTodayParam = {0,0,0};
    public Integer[] mTomorrowParam = {0,0,0};
    
    private Integer count = 0;
	private static final int[] mColors = {Color.BLUE, Color.MAGENTA, Color.CYAN};
	private Rect mRect = new Rect();
	
	private Paint mPaint = new Paint();
	
	private Calendar mBirthDate;
	private Calendar mTodayDate;

	public int bYear;
    public int bMonth;
    public int bDay;
    public int cYear;
    public int cMonth;
    public int cDay;
    public int sYear;
    public int sMonth;
    public int sDay;
    private Integer countDays;
    
	public BioView(Context context, AttributeSet attrs) {

		super(context, attrs);
		//mRect指定
		mRect.top = 0;
		// The view has no size yet in the constructor, so these are 0; onDraw sets the rect again.
		mRect.bottom = getHeight();
		mRect.left = 0;
		mRect.right = getWidth();
		
		//今日の日付取得
		mTodayDate = Calendar.getInstance();
		cYear = mTodayDate.get(Calendar.YEAR);
        cMonth = mTodayDate.get(Calendar.MONTH);
        cDay = mTodayDate.get(Calendar.DAY_OF_MONTH);
		
		//誕生日取得
		mBirthDate = Calendar.getInstance();
	}
	
	public void setBirthDay(int byear, int bmonth, int bdate){
		mBirthDate = Calendar.getInstance();
		// bmonth is 1-based and Calendar months are 0-based, so May is passed as 5 and stored as
		// 4. The current time of day is kept.
		mBirthDate.set(byear,  (bmonth-1),  bdate);
        bYear = byear;
        bMonth = bmonth;
        bDay = bdate;
	}
	
	protected void onDraw(Canvas canvas) {
			
		int allWidth = getWidth();
		// For example, a 300 px width gives 10 px columns, with gridlines at x = 10, 20 … 300.
		int oneWidth = allWidth / mMaxDays;
		//描画領域設定
		mRect.top = 0;
		mRect.bottom = getHeight();
		mRect.left = 0;
		mRect.right = getWidth();
		
		//罫線引き
		int i,k;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(0xff708090);
		int x = 0;
		for (i=1; i<=mMaxDays; i++) {
			x = x + oneWidth;
			canvas.drawLine(x, mRect.top, x, mRect.bottom, mPaint);
		}		
		canvas.drawLine(0, mRect.bottom/2, mRect.right, mRect.bottom/2, mPaint);

		mPaint.setColor(Color.RED);
		// Today's line sits at day-of-month × column width, so the 15th is at x = 150 with 10 px
		// columns.
		x = mTodayDate.get(Calendar.DAY_OF_MONTH) * oneWidth;
		canvas.drawLine(x, mRect.top, x, mRect.bottom, mPaint);
		
		
		//バイオリズム計算・描画
		bYear = mBirthDate.get(Calendar.YEAR);
        bMonth = mBirthDate.get(Calendar.MONTH)+1;
        bDay = mBirthDate.get(Calendar.DAY_OF_MONTH);
		if((bYear != 0)){
	        //今日
	        cYear = mTodayDate.get(Calendar.YEAR);
	        cMonth = mTodayDate.get(Calendar.MONTH);
	        //初日を一日に
	        sYear = cYear;
	        sMonth = cMonth+1;
	        sDay = 1;
	        // Day number of the first of this month counted from birth, so each curve starts on
	        // day 1 of the month.
	        countDays = getDayCount(bYear, bMonth, bDay, sYear, sMonth, sDay);
	        Log.d("* countDay =", ""+countDays);
			for (k=0; k<mMaxType; k++) {
				// Starting at x = 1, the value for day n of the month ends a segment at x = 1 + n
				// × oneWidth, one pixel right of that day's gridline.
				x = 1;
				sDay = countDays;
				int oldy = 0;
				mPaint.setColor(mColors[k]);
				//30日分の表示をループ
				for (i=0; i<=mMaxDays; i++) {
					//バイオリズム値をラジアン計算
					double p = (int) (100*Math.sin(sDay/mBioValues[k]*2*mPI));
					//描画
					int y = mRect.bottom - (mRect.bottom/2 + (int)(mRect.bottom/2.0/100.0*p));
					// Of the 31 samples, the first only seeds oldy, so 30 segments are drawn. y
					// maps +100 to the top, 0 to the middle and -100 to the bottom; in a 200 px
					// view, p = 50 gives y = 200 - (100 + 50) = 50.
					if (i==0) {
						oldy = y;
					} else {
						//線引き
						canvas.drawLine(x, oldy, x + oneWidth, y, mPaint);
						oldy = y;
					}
			        sDay = sDay+1;
					x = x + oneWidth;
				}			
			}		
		}
		super.onDraw(canvas);
	}	
	
	/**
	 * Both Calendars keep the current time of day, so the difference is whole days give or take a
	 * daylight-saving hour, rounded to whole days. Dates on the same day give round(0) + 1 = 1.
	 */
	public Integer getDayCount(int byear, int bmonth, int bdate, int sy, int sm, int sd){

		//起算日
		Calendar toDay = Calendar.getInstance();
		toDay.set(sy,  (sm-1), sd);
		//誕生日
		Calendar birthDay = Calendar.getInstance();
		birthDay.set(byear,  (bmonth-1), bdate);
		
		
		
		//ミリ秒に換算
		double today = toDay.getTimeInMillis();
		double birthday =  birthDay.getTimeInMillis();
		//生まれてから今までの日数計算(ミリ秒を日数に)
		double Xdays = (today - birthday) / mTDV;
        
		//今日の日数
		Integer Xday = (int) Math.round(Xdays);
		// For example, a birth on 1 March and a start on 31 March are 30 days apart, giving 31.
		Xday = Xday+1;
		
		return Xday;
	}
	/**
	 * Counts days from birth to now with the same +1 rule as getDayCount, then fills the arrays
	 * for days Xday - 1, Xday and Xday + 1.
	 */
	public Integer getToDayCount(int byear, int bmonth, int bdate){
		//起算日
		Calendar toDay = Calendar.getInstance();
		Calendar today2 = Calendar.getInstance();
		today2.set(byear,  (bmonth-1), bdate);
		//誕生日
		Calendar birthDay = Calendar.getInstance();
		birthDay.set(byear,  (bmonth-1), bdate);
		
		
		
		//ミリ秒に換算
		double today = toDay.getTimeInMillis();
		double birthday =  birthDay.getTimeInMillis();
		//生まれてから今までの日数計算(ミリ秒を日数に)
		double Xdays = (today - birthday) / mTDV;
		//今日の日数
		Integer Xday = (int) Math.round(Xdays);
		Xday = Xday+1;
		//今日の結果を各配列にセット
		int p = (int)(100*Math.sin((float)Xday/mBioValues[0]*2*mPI));
        int e = (int)(100*Math.sin((float)Xday/mBioValues[1]*2*mPI));
        int i = (int)(100*Math.sin((float)Xday/mBioValues[2]*2*mPI));
        mTodayParam[0] = p;
        mTodayParam[1] = e;
        mTodayParam[2] = i;
        
        //昨日の結果を各配列にセット
        p = (int)(100*Math.sin((float)(Xday-1)/mBioValues[0]*2*mPI));
        e = (int)(100*Math.sin((float)(Xday-1)/mBioValues[1]*2*mPI));
        i = (int)(100*Math.sin((float)(Xday-1)/mBioValues[2]*2*mPI));
        mYesterdayParam[0] = p;
        mYesterdayParam[1] = e;
        mYesterdayParam[2] = i;
		
		//明日の結果を各配列にセット
        p = (int)(100*Math.sin((Xday+1)*2.0*mPI/mBioValues[0]));
        e = (int)(100*Math.sin((Xday+1)*2.0*mPI/mBioValues[1]));
        i = (int)(100*Math.sin((Xday+1)*2.0*mPI/mBioValues[2]));
        mTomorrowParam[0] = p;
        mTomorrowParam[1] = e;
        mTomorrowParam[2] = i;
		
		return Xday;
	}
	
}
