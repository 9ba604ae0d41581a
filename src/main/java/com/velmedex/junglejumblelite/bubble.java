package com.velmedex.junglejumblelite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Random;

public class bubble {

	/*
	 * Constants for the bubble object
	 */
	private static final double DOWNWARD_SPEED = 0.25;
	private static final double SIDE_TO_SIDE_SPEED = 0.25;
	private static final double SIDE_MAX_RANGE = (SIDE_TO_SIDE_SPEED * 8);
	
	/*
	 * Speed coefficients for the bubble's motion
	 */
	private double downwardBumpSpeed = 1;
	private double sideBumpRange = 1;
	private double sideBumpSpeed = 1;
	
	/*
	 * Bubble's current position
	 */
	private double x_location;
	private double y_location;
	
	/*
	 * Different components that define a bubble's motion
	 */
	private double downwardMotion;
	private double sideToSideMotion;
	boolean direction;
	
	/*
	 * Bitmaps and objects to define a bubble
	 */
	private Random rand = new Random();
	private Bitmap bubble_image = null;
	private Bitmap bubble_ripple_image;
	private String letter = null;
	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;

	/*
	 * Initialize a new bubble given the following:
	 * Context of its canvas and the dimension of the screen
	 */
	public bubble (Context context, int width, int height) {
		mContext = context;
		mScreenWidth = width;
		mScreenHeight = height;
		
		/*
		 * Initialize motion values
		 */
		x_location = 0;
		y_location = 0;
		downwardMotion = DOWNWARD_SPEED;
		sideToSideMotion   = 0;
	
		/*  Initialize a random direction */
		if (rand.nextInt(2) == 1) {
			direction = true;
		} else {
			direction = false;
		}
		
		bubble_LoadImage();
		bubble_setStartLocation();

	}
	
	/*
	 * Load the bubble bitmaps and randomly select the letter
	 */
	private void bubble_LoadImage() {
		// nextInt(25) gives 0..24, so the letter is one of 'a' (97) through 'y' (121).
		int asciiLetterValue = 97+rand.nextInt(25); // get a random letter 
		letter = Character.toString((char)asciiLetterValue);
		
		bubble_image = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bubble);  
		bubble_ripple_image = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bubble_ripple); 
	}
	
	/*
	 * Randomly set the bubble's starting location 
	 */
	private void bubble_setStartLocation() {
		x_location = rand.nextInt(mScreenWidth);
		// Starts one bitmap height above the top edge so it slides in from off-screen.
		y_location = 0 - bubble_image.getHeight();
	}
	
	/*
	 * When a bubble is destroyed, remove it from the screen
	 */
	public void bubble_Popped() {
		// Places it 100 px past the bottom edge plus its own height, fully out of view.
		y_location = mScreenHeight + bubble_image.getHeight() + 100;
	}
	
	/*
	 * Take care of Bubble location (speed and direction)
	 */
	public void bubble_setLocation() {
		/*
		 * If bubble moved to the far right side, then change direction
		 */
		if (sideToSideMotion == (2 * sideBumpRange)) {
			direction = false;
		}
		
		/*
		 * If bubble goes to the far left side, change direction
		 */
		if (sideToSideMotion == (-2 * sideBumpRange)) {
			direction = true;
		}
		
		
		/*
		 * Otherwise (if bubble is not on the far right or far left, moving right)
		 */
		if (direction == true) {
		sideToSideMotion = sideToSideMotion  + SIDE_TO_SIDE_SPEED;
		
		} else { 
		sideToSideMotion = sideToSideMotion - SIDE_TO_SIDE_SPEED;	
		}
		
		/*
		 * Always move in a downward motion
		 */
		x_location = x_location + (sideToSideMotion * sideBumpSpeed);
		y_location = y_location + (downwardMotion * downwardBumpSpeed);
	
	}
	
	public String bubble_GetLetter () {
		return letter;
	}
	
	/**
	 * The cast truncates toward zero.
	 */
	public int bubble_GetXLocation () {
		return (int) x_location;
	}
	
	public int bubble_GetYLocation () {
		return (int) y_location;
	}
	
	public Bitmap bubble_GetImage () {
		return bubble_image;
	}
	
	public Bitmap bubble_GetRippleImage () {
		return bubble_ripple_image;
	}
	
	public boolean bubble_GetDirection () {
		return direction;
	}
	
	public void bubble_SetDirection (boolean newDirection) {
		direction = newDirection;
	}
	
	/*
	 * Handles bubble collisions
	 */
	public void bubble_Collide () {

		/*
		 * To make it appear that there is a collision when bubbles touch, have bubble
		 * accelerate in both x and x direction as well as accellerating downward
		 * so bubbles will appear to bounce off each other. 
		 */
		downwardBumpSpeed = 5;
		sideBumpRange = 5;
		sideBumpSpeed = 5;
		
		if (direction) {
			direction = false;
		} else {
			direction = true;
		}
	}
}
