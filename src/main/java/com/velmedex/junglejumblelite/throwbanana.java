package com.velmedex.junglejumblelite;

import android.content.Context;

public class throwbanana {
	/* Constants for the banana object
	 */
	private static final int MAX_BANANA_POS = 15;
	
	/*
	 * Variables to determine the start and end position of the banana dart Animation
	 * which will help to define how the banana is launched
	 */
	private int x_banana_start_pos;
	private int y_banana_start_pos;
	private int x_banana_end_pos;
	private int y_banana_end_pos;
	private float scale = 0;

	/*
	 * Variables to determine the different positions of the banana flight
	 * when the banana is hurled at the bubble.
	 */
	private int[][] xybananaPos;
	private int banana_pos_index;
	private boolean mActive;
	private int rotateScreen;
	private int chosenLetter;
	
	
	public throwbanana (Context context, int x_pos, int y_pos) {
		
		// There are 15 slots: index 0 is the start, 1..12 are computed, and 13 and 14 both hold
		// the end point.
		xybananaPos = new int[MAX_BANANA_POS][2];
		mActive = false;
		scale = context.getResources().getDisplayMetrics().density;
		banana_pos_index = 0;
		rotateScreen = 0;
		chosenLetter = 0;
		
	}
	
	public void setChosenLetter (int value) {
		chosenLetter = value;
	}
	
	public int getChosenLetter() {
		return chosenLetter;
	}
	
	/*
	 * Describes when a banana should be active (in motion).
	 */
	public boolean getActiveState() {
		return mActive;
	}
	
	public void setActiveState(boolean state) {
		mActive = state;
	}
	
	/*
	 * getBananaPosIndex: index of the banana's current position along
	 * its flight path
	 */
	public int getBananaPosIndex() {
		return banana_pos_index;
	}
	
	public void incrementBananaPosIndex() {
		banana_pos_index++;
	}
	
	public void setBananaPosIndexToZero() {
		banana_pos_index = 0;
	}
	
	/**
	 * The counter advances before returning, so the first call returns 1.
	 */
	public int getRotateScreen() {
		// Advances the rotation counter, cycling through 0, 1 and 2
		rotateScreen++;
		
		if (rotateScreen == 3) {
			rotateScreen = 0;
		}
		return rotateScreen;
	}
	
	/*
	 * The x and y locations of the banana along its flight path
	 */
	public int[][] getXYBananaPos() {
		return xybananaPos;
		
	}
	
	/*
	 * Setting the banana launch:
	 * starting point: (start_x, start_y)
	 * ending point: (end_x, end_y)
	 * 
	 * The banana is launched in a ballistic trajectory whose peak
	 * is the ending point.
	 */
	public void calculateBananaPos(int end_x, int end_y, int start_x, int start_y) {
		x_banana_start_pos = start_x;
		y_banana_start_pos = start_y;
		x_banana_end_pos = end_x;
		y_banana_end_pos = end_y;
		
		/*
		 * We are going to calculate the parabolic trajectory of the dart
		 * using physics formula and then produce 13 intervals along the
		 * explicit parabolic equation y(x).
		 */
		double distanceX;
		double distanceY;
		// Gravity is scaled by screen density so the arc keeps the same shape across densities.
		double gravity 			= 61779.456 * scale;
		double time_segment;
		double time_interval;
		double x_Velocity 				= 0;
		double y_Velocity 				= 0;
		double initial_Velocity 		= 0;
		double theta 					= 0;
		double theta_line_segment 		= 0;
		double time 					= 0;
		
				// The end point is the apex, which sits halfway along a full arc, so the
				// horizontal span is doubled.
				distanceX = ((x_banana_start_pos - x_banana_end_pos)*2);
				distanceY = ((y_banana_start_pos - y_banana_end_pos));

				// This needs start_y greater than end_y (screen y grows downward). If they are
				// equal, the division below is by zero; if start_y is smaller, sqrt yields NaN.
				// Example: rise 100, g 61779.456 gives about 3515.
				y_Velocity = Math.sqrt(2 * distanceY * gravity);
				x_Velocity = ((distanceX * y_Velocity)/(4 * distanceY));
				initial_Velocity = Math.hypot(x_Velocity, y_Velocity);
				theta = Math.asin((distanceX * gravity)/(initial_Velocity*initial_Velocity));
				theta_line_segment = 90.0 - (Math.toDegrees(theta)/2);
				// The time to reach the apex, when the vertical velocity is spent. It holds for a
				// throw straight up too, where distanceX is zero.
				time = (y_Velocity / gravity);
				
				// Thirteen intervals up to the apex. The loop fills positions 1 through 12 and
				// leaves 13 for the exact end point.
				time_interval = time/13;
				time_segment = time_interval;
				
			    xybananaPos[0][0] = x_banana_start_pos; // Initial start x
			    xybananaPos[0][1] = y_banana_start_pos; // Initial start y
				xybananaPos[13][0] = x_banana_end_pos;
				xybananaPos[13][1] = y_banana_end_pos;
				xybananaPos[14][0] = x_banana_end_pos;
				xybananaPos[14][1] = y_banana_end_pos;
				int pos = 1;
				while (time_segment < time) {
				double x_currentPos = ((x_Velocity) * time_segment);
				double y_currentPos = ((y_Velocity * time_segment) -  (.5 * gravity * Math.pow(time_segment, 2))); 
				// ((Y_Velocity * Currenttime) - (.5 * gravity*Time^2))

			    xybananaPos[pos][0] = (int)(x_banana_start_pos - x_currentPos);
			    xybananaPos[pos][1] = (int)(y_banana_start_pos - y_currentPos);
				
			    time_segment = time_segment + time_interval;
				pos++;
				}
}
}
