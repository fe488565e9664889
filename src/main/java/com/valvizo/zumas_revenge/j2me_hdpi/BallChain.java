/*
 * Simulates the ball chains that roll along one or two curves, keeping 150 ball slots in parallel
 * static arrays indexed by slot. Balls are doubly linked: BALLS_NEXT points toward the front
 * (greater curve distance) and ends in 151, and BALLS_PREV points toward the rear and ends in 152.
 * The *_IS_CONNECTED flags split a chain into touching groups, and each group's speed is stored on
 * its rearmost ball. initBalls builds the starting chains, then update runs each frame: it eases
 * and moves each group from the rear forward, merges groups that touch, finishes shot-ball
 * insertions and removes runs of three or more. Insertion, removal and tail top-up all rewrite the
 * links and then hand the group speed to whichever ball has become a group's rear.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

/**
 * Every field and method is static, so one set of chains exists per process and all methods work
 * on the same BALLS_* arrays and m_* flags.
 */
public class BallChain implements ConstantsTFC, Constants, GameConstants {

   /**
    * Returns the simulation to an empty state: frame counters and one-shot flags are cleared and
    * every slot is reset to inactive with links of -1. No balls are created here.
    */
   static void resetVars() {
      m_nRollBackFrames = 0;
      m_nSlowDownFrames = 0;
      m_bFirstBallReachedStartDistance = false;
      m_nGreatestBallDistance = 0;

      for(int i = 0; i < 150; ++i) {
         resetBall(i);
      }

      m_bDoFastRollOut = false;
      m_bClearCurveBonusAwarded = false;
      m_bStopBalls = false;
   }

   /**
    * Builds the opening chain on curve 0, tagged with flag 512. A second chain tagged 1024 is
    * built only when ZumaCurve reports more than one curve.
    */
   static void initBalls() {
      resetVars();

      for(int i = 0; i < BALLS_CURVE_FP_DISTANCE.length; ++i) {
         BALLS_ACTIVE[i] = false;
      }

      initBallChain(512);
      if(ZumaCurve.m_nNumberOfCurves > 1) {
         initBallChain(1024);
      }

   }

   /**
    * Creates five linked balls for one chain. After resetVars, getInactiveBallIndex hands out the
    * lowest free slots in order, so the five balls take consecutive slots; that is what lets
    * BALLS_PREV be slot+1 and BALLS_NEXT be slot-1. Distances run -34, -68, -102, -136 and -170
    * times FP.FP_ONE, so the whole chain starts before the curve start and the first ball made is
    * the front.
    */
   static void initBallChain(int chainFlag) {
      int pathIndex = -34;
      int lastBallColour = 0;

      for(int i = 0; i < 5; ++i) {
         int ballIndex = getInactiveBallIndex();
         BALLS_ACTIVE[ballIndex] = true;
         BALLS_CURVE_FP_DISTANCE[ballIndex] = pathIndex * FP.FP_ONE;
         pathIndex += -34;
         // Each ball is first linked and connected both ways; the first and fifth iterations then
         // overwrite the outer ends with the sentinels.
         BALLS_PREV[ballIndex] = ballIndex + 1;
         BALLS_NEXT[ballIndex] = ballIndex - 1;
         BALLS_PREV_IS_CONNECTED[ballIndex] = true;
         BALLS_NEXT_IS_CONNECTED[ballIndex] = true;
         BALLS_CURRENT_SPEED[0] = 0;
         BALLS_FINAL_SPEED[0] = 0;
         // The previous ball's colour is passed to GModel.getNextBallColour, so colours are chosen
         // in order from the front ball back.
         BALLS_COLOUR[ballIndex] = GModel.getNextBallColour(lastBallColour, 1, 1);
         setFlag(ballIndex, chainFlag);
         lastBallColour = BALLS_COLOUR[ballIndex];
         // The first ball created has the greatest distance, so it is the chain front: its NEXT is
         // the 151 sentinel and nothing ahead is connected.
         if(i == 0) {
            BALLS_NEXT[ballIndex] = 151;
            BALLS_NEXT_IS_CONNECTED[ballIndex] = false;
         }

         // The fifth ball is the chain rear, so it carries the group speed. Current and final are
         // both 655360, so it starts at entry speed with no easing.
         if(i == 4) {
            BALLS_PREV[ballIndex] = 152;
            BALLS_FINAL_SPEED[ballIndex] = 655360;
            BALLS_CURRENT_SPEED[ballIndex] = 655360;
            BALLS_PREV_IS_CONNECTED[ballIndex] = false;
         }
      }

   }

   /**
    * Per-frame step, and its order matters. Counters tick first and distances are snapshotted
    * before any movement. Each present chain is then eased and moved, and pending shot-ball joins
    * advance. Only after that are the start-of-curve cleanup and the clear-curve bonus checked
    * against the new positions.
    */
   static void update() {
      if(numBallsRemaining() > 0) {
         updateFrameCounters();
         saveLastBallDistancesandScreenCoords();
         if(getLastBall(512) != -1) {
            updateBallChainMain(512, 0);
            m_nGreatestBallDistance = getGreatestBallDistance(512);
         }

         if(ZumaCurve.m_nNumberOfCurves > 1 && getLastBall(1024) != -1) {
            updateBallChainMain(1024, 1);
            m_nGreatestBallDistance = getGreatestBallDistance(1024);
         }

         updateBallsJoiningCurve();
         // Balls behind the curve start are flagged only after the start distance is reached and
         // the target score is met, outside boss levels and game mode 1.
         if(m_bFirstBallReachedStartDistance && GModel.m_bTargetScoreReached && !BossLogic.m_bIsBossLevel && GameController.m_nGameMode != 1) {
            removeBallsPushedPastStart();
         }

         if(!GModel.m_bTargetScoreReached && !BossLogic.m_bIsBossLevel && GameController.m_nGameMode != 1) {
            checkForClearCurveBonus();
         }
      }

      int i;
      // Adds at most three rear balls per chain per frame. Each one goes one spacing (557056)
      // behind the current rear, and the loop stops once the rear is below distance 0. Example: a
      // rear at 600000 gives a ball at 42944, then one at -514112, then stops with two added. This
      // runs even when no balls remain, and then addNewLastBallIfNeeded may start a new chain.
      for(i = 0; i < 3 && addNewLastBallIfNeeded(false, 512); ++i) {
         ;
      }

      if(ZumaCurve.m_nNumberOfCurves > 1) {
         for(i = 0; i < 3 && addNewLastBallIfNeeded(false, 1024); ++i) {
            ;
         }
      }

   }

   /**
    * Advances shot balls that are still being worked into the chain. Each frame takes at most
    * 111411 from a ball's remaining join amount and pushes that ball and the balls connected ahead
    * of it by that much. An insertion starts at 445645, so it takes four steps of 111411 and a
    * final step of 1. Added to the 111411 offset applied at insertion, the total is 557056, one
    * full ball spacing.
    */
   static void updateBallsJoiningCurve() {
      for(int i = 0; i < 150; ++i) {
         if(BALLS_JOIN_AMOUNT_REMAINING[i] > 0) {
            int chainUpdateDis = Math.min(BALLS_JOIN_AMOUNT_REMAINING[i], 111411);
            // Subtracting the full step can drive the amount negative; the <= 0 test below treats
            // that as finished.
            BALLS_JOIN_AMOUNT_REMAINING[i] -= 111411;
            // Balls flagged 2048 were already placed a full spacing away, so they count down
            // without pushing anything.
            if(!isFlagSet(i, 2048)) {
               updateBallChain(i, chainUpdateDis);
            }

            int ballSegmentOffset = ZumaCurve.getSegmentOffset(getBallCurveIndex(i), BALLS_CURVE_FP_DISTANCE[i]);
            ZumaCurve.getPointSegment(ballSegmentOffset, BALLS_CURVE_FP_DISTANCE[i], 0, GCanvas.COORDS_TEMP);
            // On an invisible or tunnel-covered segment the rest of the join is applied at once
            // instead of being spread over frames.
            if(ZumaCurve.isInvisible(ballSegmentOffset) || ZumaCurve.isTunnelOccluding(ballSegmentOffset)) {
               if(BALLS_JOIN_AMOUNT_REMAINING[i] > 0 && !isFlagSet(i, 2048)) {
                  updateBallChain(i, BALLS_JOIN_AMOUNT_REMAINING[i]);
               }

               BALLS_JOIN_AMOUNT_REMAINING[i] = 0;
            }

            // When the join finishes, flag 2048 is dropped and the ball is tested for a run of
            // three or more. A hit raises the chain multiplier and restarts the combo count at 1.
            // A miss resets the combo and the ball's gap fields.
            if(BALLS_JOIN_AMOUNT_REMAINING[i] <= 0) {
               clearFlag(i, 2048);
               if(checkForMatchesAndRemove(i)) {
                  Hints.flagHint(4);
                  ++ScoreController.m_nChainMultiplier;
                  ScoreController.m_nComboCount = 1;
                  SoundManager.handleSoundEvent(12);
               } else {
                  ScoreController.m_nComboCount = 0;
                  BALLS_JOIN_GAP_COUNT[i] = 0;
                  BALLS_JOIN_GAP_DIS[i] = 0;
               }
            }
         } else {
            // Balls that are not joining keep their gap fields at zero, so gap data only lives
            // while a join is in progress.
            BALLS_JOIN_GAP_COUNT[i] = 0;
            BALLS_JOIN_GAP_DIS[i] = 0;
         }
      }

   }

   /**
    * Copies every slot's distance, active or not, before this frame's movement, so the previous
    * position is still available afterwards.
    */
   static void saveLastBallDistancesandScreenCoords() {
      for(int i = 0; i < 150; ++i) {
         BALLS_LAST_CURVE_DISTANCE[i] = BALLS_CURVE_FP_DISTANCE[i];
      }

   }

   /**
    * Moves one chain group by group, starting at the rearmost ball (PREV 152). Each
    * updateBallChain call moves one connected group and returns the rear of the group ahead. The
    * loop ends on 151, meaning the front group has moved, or on -1, the link value of a reset
    * slot. The start-distance check runs first, so any speed target it sets is eased toward this
    * same frame.
    */
   static void updateBallChainMain(int chainFlag, int chainIndex) {
      if(!m_bFirstBallReachedStartDistance) {
         checkBallPastStartDis(chainFlag, chainIndex);
      }

      int index = getLastBall(chainFlag);

      int nextChainStart;
      do {
         nextChainStart = updateBallChain(index, groupContainsFirstBall(index));
         if(nextChainStart == 151) {
            break;
         }

         index = nextChainStart;
      } while(nextChainStart != -1);

   }

   /**
    * Follows connected NEXT links to the front of the group and reports whether that front is the
    * chain front, i.e. whether this group leads the whole chain.
    */
   static boolean groupContainsFirstBall(int lastBallInGroup) {
      int index;
      for(index = lastBallInGroup; BALLS_NEXT_IS_CONNECTED[index]; index = BALLS_NEXT[index]) {
         ;
      }

      return BALLS_NEXT[index] == 151;
   }

   /**
    * True when the chain's front ball is within m_fpSlowDistance of its curve's end.
    */
   static boolean firstBallNearingEnd(int chainFlag, int chainIndex) {
      return BALLS_CURVE_FP_DISTANCE[getFirstBall(chainFlag)] > ZumaCurve.getCurveFpEnd(chainIndex) - GModel.m_fpSlowDistance;
   }

   /**
    * Tests whether this chain's front ball has passed m_nStartDistancePercent percent of the
    * curve; for example, a curve end of 2000000 at 30 percent gives 600000. The first time either
    * chain passes, the shared flag is set and a taunt popup or the start hints are shown,
    * depending on the boss id. Each chain's rear ball also gets m_fpBallSpeedNormal as its target
    * in place of entry speed.
    */
   static void checkBallPastStartDis(int chainFlag, int chainIndex) {
      int fpStartDistance = ZumaCurve.getCurveFpEnd(chainIndex) * GModel.m_nStartDistancePercent / 100;
      int firstBall = getFirstBall(chainFlag);
      if(firstBall != -1 && BALLS_CURVE_FP_DISTANCE[firstBall] > fpStartDistance) {
         m_bFirstBallReachedStartDistance = true;
         if(BossLogic.m_nBossId == 0) {
            UIController.showBossTauntPopup(129);
         } else {
            Hints.flagStartLevelHints();
         }

         int ballIndex = getLastBall(512);
         if(ballIndex != -1) {
            BALLS_FINAL_SPEED[ballIndex] = GModel.m_fpBallSpeedNormal;
         }

         ballIndex = getLastBall(1024);
         if(ZumaCurve.m_nNumberOfCurves > 1 && getLastBall(1024) != -1) {
            BALLS_FINAL_SPEED[ballIndex] = GModel.m_fpBallSpeedNormal;
         }
      }

   }

   /**
    * Walks connected NEXT links to the front of the group and returns how far that front ball is
    * from its curve's end. The value is negative once the front has run past the end.
    */
   static int getChainDistanceToCurveEnd(int index) {
      for(; BALLS_NEXT_IS_CONNECTED[index]; index = BALLS_NEXT[index]) {
         ;
      }

      int curveIndex = getBallCurveIndex(index);
      return ZumaCurve.getCurveFpEnd(curveIndex) - BALLS_CURVE_FP_DISTANCE[index];
   }

   /**
    * Computes one group's move for this frame from its rear ball's speed. The current speed first
    * eases toward BALLS_FINAL_SPEED in steps proportional to the speed. The move is then scaled by
    * the fast roll-out, laser, slow-down or danger-area rules and applied by the int overload.
    */
   static int updateBallChain(int index, boolean groupContainsFirstBall) {
      int disToEnd = getChainDistanceToCurveEnd(index);
      // A speed-increase delay holds the ball at zero for that many frames. The delay only counts
      // down while the speed is exactly 0.
      if(BALLS_CURRENT_SPEED[index] == 0 && BALLS_ZUMA_REACHED_BALL_SPEED_INCREASE_DELAY[index] > 0) {
         --BALLS_ZUMA_REACHED_BALL_SPEED_INCREASE_DELAY[index];
      } else {
         int acc;
         // When slowing down, the step is a quarter of the current speed, at least 655. It is at
         // most 26208 when the target is positive, or at most 6552 when stopping or reversing, and
         // it never overshoots the target.
         if(BALLS_CURRENT_SPEED[index] > BALLS_FINAL_SPEED[index]) {
            if(BALLS_FINAL_SPEED[index] > 0) {
               acc = Math.min(26208, Math.abs(BALLS_CURRENT_SPEED[index] / 4));
               acc = Math.max(655, acc);
               BALLS_CURRENT_SPEED[index] = Math.max(BALLS_FINAL_SPEED[index], BALLS_CURRENT_SPEED[index] - acc);
            } else {
               acc = Math.min(6552, Math.abs(BALLS_CURRENT_SPEED[index] / 4));
               acc = Math.max(655, acc);
               BALLS_CURRENT_SPEED[index] = Math.max(BALLS_FINAL_SPEED[index], BALLS_CURRENT_SPEED[index] - acc);
            }
         } else if(BALLS_CURRENT_SPEED[index] < BALLS_FINAL_SPEED[index]) {
            // When speeding up from a negative speed, the step is a sixth of its size with only
            // the 655 floor, so a backward roll stops quickly. From zero or above, the step is a
            // tenth, clamped to 655..3276. Example going from 0 toward 655360: steps are 655 while
            // the speed is below 6560, then a tenth, capped at 3276 from 32770 up.
            if(BALLS_CURRENT_SPEED[index] < 0) {
               acc = Math.abs(BALLS_CURRENT_SPEED[index] / 6);
               acc = Math.max(655, acc);
            } else {
               acc = Math.min(3276, Math.abs(BALLS_CURRENT_SPEED[index] / 10));
               acc = Math.max(655, acc);
            }

            BALLS_CURRENT_SPEED[index] = Math.min(BALLS_FINAL_SPEED[index], acc + BALLS_CURRENT_SPEED[index]);
         }
      }

      int moveAmount = BALLS_CURRENT_SPEED[index];
      int curveFlag = getBallCurveFlag(index);
      int curveIndex = getBallCurveIndex(index);
      // m_bStopBalls freezes every group, but speeds keep easing, so movement resumes from the
      // eased value.
      if(m_bStopBalls) {
         moveAmount = 0;
      } else if(m_bFirstBallReachedStartDistance && BALLS_PREV[index] == 152 && getGreatestBallDistance(curveFlag) < ZumaCurve.getCurveFpEnd(curveIndex) / 100 * 3 && !GModel.m_bTargetScoreReached) {
         m_bDoFastRollOut = true;
      }

      // While fast roll-out is on, every forward-moving group of either chain moves five times as
      // far. The flag clears when the rear group moves with the front ball past 20 percent of the
      // curve.
      if(m_bDoFastRollOut && moveAmount > 0) {
         if(BALLS_PREV[index] == 152 && getGreatestBallDistance(curveFlag) > ZumaCurve.getCurveFpEnd(curveIndex) / 100 * 20) {
            m_bDoFastRollOut = false;
         } else {
            moveAmount *= 5;
         }
      }

      // Only one slow-down applies, in this priority: laser power-up turns, then slow-down frames,
      // then the danger area. All three apply only to forward moves, so backward rolls are never
      // slowed.
      if(moveAmount > 0 && Shooter.m_nPowerUpLaserTurns > 0) {
         moveAmount /= GModel.m_nSlowFactor;
      } else if(moveAmount > 0 && m_nSlowDownFrames > 0) {
         // ease the slow factor back towards normal speed over the last frames
         byte slowEndFrames = 10;
         // With more than 10 frames left, reductionFrames is 0 and the full m_nSlowFactor divides
         // the move. Only in the last 10 frames does the divisor shrink, and the max with
         // FP.FP_ONE keeps it from dropping below one.
         int reductionFrames = Math.max(slowEndFrames - m_nSlowDownFrames, 0);
         int slowFactorReduction = FP.fpDiv(reductionFrames * GModel.m_nSlowFactor * FP.FP_ONE, 160 * 1024);
         int fpSlowFactor = Math.max(GModel.m_nSlowFactor * FP.FP_ONE - slowFactorReduction, FP.FP_ONE);
         moveAmount = FP.fpDiv(moveAmount, fpSlowFactor);
      } else if(moveAmount > 0 && disToEnd < GModel.m_fpSlowDistance) {
         // Inside the danger area, the divisor is slowFactor*(1-fraction), floored at one, where
         // fraction is disToEnd relative to m_fpSlowDistance. Example with slow factor 4: the
         // divisor is 1 at the area's edge, 2 halfway in and 4 at the curve end.
         int fpSlowFactor = GModel.m_nSlowFactor * FP.FP_ONE;
         int amountInsideDangerArea = FP.fpDiv(disToEnd, GModel.m_fpSlowDistance);
         int slowDownAmount = fpSlowFactor - FP.fpMul(fpSlowFactor, amountInsideDangerArea);
         int fpOne = FP.FP_ONE;
         slowDownAmount = Math.max(slowDownAmount, fpOne);
         moveAmount = FP.fpDiv(moveAmount, slowDownAmount);
      }

      return updateBallChain(index, moveAmount);
   }

   /**
    * Adds moveAmount to the given ball and to every active ball connected ahead of it. It returns
    * BALLS_NEXT of the group's front: the rear ball of the next group ahead, or 151 if this group
    * leads. Passing a mid-group ball moves only the part from that ball forward.
    */
   static int updateBallChain(int index, int moveAmount) {
      int lastBallInChain = index;
      BALLS_CURVE_FP_DISTANCE[index] += moveAmount;

      while(BALLS_NEXT_IS_CONNECTED[index] && BALLS_ACTIVE[index]) {
         index = BALLS_NEXT[index];
         BALLS_CURVE_FP_DISTANCE[index] += moveAmount;
      }

      // Moving forward can only close the gap to the group ahead. Moving back or standing still
      // can only close the gap to the group behind, so that pair is checked instead, with the
      // group behind given by its rear and front balls.
      if(moveAmount > 0) {
         checkForCollisionWithNextChain(lastBallInChain, index);
      } else {
         int prevChainFirstBall = BALLS_PREV[lastBallInChain];
         if(prevChainFirstBall != 152) {
            checkForCollisionWithNextChain(getChainStart(prevChainFirstBall), prevChainFirstBall);
         }
      }

      return BALLS_NEXT[index];
   }

   /**
    * Merges a group with the group ahead when they touch. The first argument is the group's rear
    * ball and the second its front ball; the gap is measured from that front ball to the rear ball
    * of the group ahead.
    */
   static void checkForCollisionWithNextChain(int lastBallInChain, int firstBallInChain) {
      int nextChainLastBall = BALLS_NEXT[firstBallInChain];
      if(nextChainLastBall != 151) {
         int dis = Math.abs(BALLS_CURVE_FP_DISTANCE[firstBallInChain] - BALLS_CURVE_FP_DISTANCE[nextChainLastBall]);
         // 557056 is the touching distance. On contact, the speed of the group ahead is copied
         // onto this group's rear ball, which then drives the merged group.
         if(dis < 557056) {
            BALLS_CURRENT_SPEED[lastBallInChain] = BALLS_CURRENT_SPEED[nextChainLastBall];
            joinChains(lastBallInChain, firstBallInChain, nextChainLastBall);
            // A match is only sought when the two balls meeting at the join share a colour. Each
            // match made this way raises the combo count, which picks sound event 12, 13 or 14 for
            // combos 1 to 3 and 15 above that.
            if(BALLS_COLOUR[firstBallInChain] == BALLS_COLOUR[nextChainLastBall] && checkForMatchesAndRemove(firstBallInChain)) {
               ++ScoreController.m_nComboCount;
               if(ScoreController.m_nComboCount == 1) {
                  SoundManager.handleSoundEvent(12);
               } else if(ScoreController.m_nComboCount == 2) {
                  SoundManager.handleSoundEvent(13);
               } else if(ScoreController.m_nComboCount == 3) {
                  SoundManager.handleSoundEvent(14);
               } else {
                  SoundManager.handleSoundEvent(15);
               }
            } else {
               // Without a match, the part ahead of the join is pushed forward by the overlap so
               // the spacing returns to 557056; for example, a gap of 500000 pushes it 57056. The
               // impact sound depends on whether the merged speed exceeds 131072 in size.
               updateBallChain(nextChainLastBall, 557056 - dis);
               if(Math.abs(BALLS_CURRENT_SPEED[lastBallInChain]) > Math.abs(-131072)) {
                  SoundManager.handleSoundEvent(17);
               } else {
                  SoundManager.handleSoundEvent(18);
               }
            }
         }
      }

   }

   /**
    * Connects two touching groups. By position, the first argument is the rear ball of the group
    * behind, the second its front ball, and the third the rear ball of the group ahead.
    */
   static void joinChains(int firstBallInChain, int lastBallInChain, int nextChainStart) {
      BALLS_PREV_IS_CONNECTED[nextChainStart] = true;
      BALLS_NEXT_IS_CONNECTED[lastBallInChain] = true;
      // The group ahead no longer has its own rear, so its speed fields are zeroed; the merged
      // group moves by the first argument's speed.
      BALLS_CURRENT_SPEED[nextChainStart] = 0;
      BALLS_FINAL_SPEED[nextChainStart] = 0;
      // If the merged group now leads the chain while a roll-back is running, it takes the -49152
      // roll-back target, as setLastBallSpeed would give it.
      if(groupContainsFirstBall(nextChainStart) && m_nRollBackFrames > 0) {
         BALLS_FINAL_SPEED[firstBallInChain] = -49152;
      }

   }

   /**
    * Inserts a shot ball in a free slot directly ahead of index, taking over index's link to the
    * ball ahead. The multiplier and collide sound are evaluated on the new links. The ball sits
    * 111411 ahead of index with 445645 left to join, which updateBallsJoiningCurve spreads over
    * later frames.
    */
   static void resolveCollision(int index, int newBallColour, int collisionX, int collisionY, int gapDis, int gapCount) {
      int nextBall = BALLS_NEXT[index];
      int newBallIndex = getInactiveBallIndex();
      // The new ball inherits whether index was connected to the ball ahead; index is connected to
      // the new ball either way.
      BALLS_NEXT_IS_CONNECTED[newBallIndex] = BALLS_NEXT_IS_CONNECTED[index];
      BALLS_PREV_IS_CONNECTED[newBallIndex] = true;
      BALLS_NEXT_IS_CONNECTED[index] = true;
      BALLS_ACTIVE[newBallIndex] = true;
      BALLS_NEXT[index] = newBallIndex;
      BALLS_PREV[newBallIndex] = index;
      BALLS_NEXT[newBallIndex] = nextBall;
      BALLS_JOIN_GAP_COUNT[newBallIndex] = gapCount;
      BALLS_JOIN_GAP_DIS[newBallIndex] = gapDis;
      BALLS_COLOUR[newBallIndex] = newBallColour;
      setFlag(newBallIndex, getBallCurveFlag(index));
      if(nextBall != 151) {
         BALLS_PREV[nextBall] = newBallIndex;
      }

      checkChainMultiplier(newBallIndex);
      checkForPlayCollideSound(newBallIndex);
      // Inside a group, the balls ahead are pushed 111411 at once to make room; the rest of the
      // spacing follows as the join proceeds.
      if(nextBall != 151 && BALLS_NEXT_IS_CONNECTED[newBallIndex]) {
         BALLS_JOIN_AMOUNT_REMAINING[newBallIndex] = 445645;
         BALLS_CURVE_FP_DISTANCE[newBallIndex] = BALLS_CURVE_FP_DISTANCE[index] + 111411;
         updateBallChain(nextBall, 111411);
      } else {
         BALLS_JOIN_AMOUNT_REMAINING[newBallIndex] = 445645;
         BALLS_CURVE_FP_DISTANCE[newBallIndex] = BALLS_CURVE_FP_DISTANCE[index] + 111411;
         // At a group front, the ball ahead belongs to a separate group. A matching colour makes
         // that group roll back at the cascade speed; otherwise setLastBallSpeed applies its usual
         // rule.
         if(nextBall != 151) {
            if(BALLS_COLOUR[newBallIndex] == BALLS_COLOUR[nextBall]) {
               BALLS_FINAL_SPEED[nextBall] = getCascadeRollSpeed();
            } else {
               setLastBallSpeed(nextBall);
            }
         }
      }

      // Stores how far the collision point lies from the new ball's on-curve screen position,
      // computed into GCanvas.COORDS_TEMP.
      int ballSegmentOffset = ZumaCurve.getSegmentOffset(getBallCurveIndex(index), BALLS_CURVE_FP_DISTANCE[newBallIndex]);
      ZumaCurve.getPointSegment(ballSegmentOffset, BALLS_CURVE_FP_DISTANCE[newBallIndex], 0, GCanvas.COORDS_TEMP, true);
      BALLS_JOIN_OFFSETX[newBallIndex] = collisionX - GCanvas.COORDS_TEMP[0];
      BALLS_JOIN_OFFSETY[newBallIndex] = collisionY - GCanvas.COORDS_TEMP[1];
   }

   /**
    * Mirror of resolveCollision that inserts the shot ball directly behind index, taking over
    * index's link to the ball behind; the local named nextBall is that ball behind. The chosen
    * slot is cleared with resetBall first.
    */
   static void resolveCollisionAlt(int index, int newBallColour, int collisionX, int collisionY, int gapDis, int gapCount) {
      int nextBall = BALLS_PREV[index];
      int newBallIndex = getInactiveBallIndex();
      resetBall(newBallIndex);
      BALLS_PREV_IS_CONNECTED[newBallIndex] = BALLS_PREV_IS_CONNECTED[index];
      BALLS_NEXT_IS_CONNECTED[newBallIndex] = true;
      BALLS_PREV_IS_CONNECTED[index] = true;
      BALLS_ACTIVE[newBallIndex] = true;
      BALLS_PREV[index] = newBallIndex;
      BALLS_NEXT[newBallIndex] = index;
      BALLS_PREV[newBallIndex] = nextBall;
      BALLS_JOIN_GAP_COUNT[newBallIndex] = gapCount;
      BALLS_JOIN_GAP_DIS[newBallIndex] = gapDis;
      BALLS_COLOUR[newBallIndex] = newBallColour;
      setFlag(newBallIndex, getBallCurveFlag(index));
      if(nextBall != 152) {
         BALLS_NEXT[nextBall] = newBallIndex;
      }

      checkChainMultiplier(newBallIndex);
      checkForPlayCollideSound(newBallIndex);
      // Inside a group, the new ball is placed 111411 ahead of the ball behind, and index with the
      // balls ahead of it is pushed 111411 to make room.
      if(nextBall != 152 && BALLS_PREV_IS_CONNECTED[newBallIndex]) {
         BALLS_JOIN_AMOUNT_REMAINING[newBallIndex] = 445645;
         BALLS_CURVE_FP_DISTANCE[newBallIndex] = BALLS_CURVE_FP_DISTANCE[nextBall] + 111411;
         updateBallChain(index, 111411);
      } else {
         BALLS_JOIN_AMOUNT_REMAINING[newBallIndex] = 445645;
         // At a group rear there is nothing to push, so flag 2048 makes the join count down
         // without moving balls, and the ball goes one full spacing behind index. Group speed
         // lives on the rear ball, so index's speeds move to the new ball and index's are zeroed.
         // updateNewGapBallSpeeds then links the new ball to the ball behind across a gap and sets
         // its speed.
         setFlag(newBallIndex, 2048);
         BALLS_CURVE_FP_DISTANCE[newBallIndex] = BALLS_CURVE_FP_DISTANCE[index] - 557056;
         BALLS_CURRENT_SPEED[newBallIndex] = BALLS_CURRENT_SPEED[index];
         BALLS_FINAL_SPEED[newBallIndex] = BALLS_FINAL_SPEED[index];
         BALLS_FINAL_SPEED[index] = 0;
         BALLS_CURRENT_SPEED[index] = 0;
         updateNewGapBallSpeeds(nextBall, newBallIndex);
      }

      int ballSegmentOffset = ZumaCurve.getSegmentOffset(getBallCurveIndex(index), BALLS_CURVE_FP_DISTANCE[newBallIndex]);
      ZumaCurve.getPointSegment(ballSegmentOffset, BALLS_CURVE_FP_DISTANCE[newBallIndex], 0, GCanvas.COORDS_TEMP, true);
      BALLS_JOIN_OFFSETX[newBallIndex] = collisionX - GCanvas.COORDS_TEMP[0];
      BALLS_JOIN_OFFSETY[newBallIndex] = collisionY - GCanvas.COORDS_TEMP[1];
   }

   /**
    * Counts balls of the new ball's colour on each side. The rear walk follows PREV and needs each
    * ball to be connected to the one in front of it. The front walk follows NEXT and needs each
    * ball to be connected to the one behind it. checkUnconnectedBalls lets both walks cross gaps.
    * Results go to static fields, with m_nMatchEndIndex as the rearmost matching ball, so callers
    * must read them before the next call.
    */
   static void checkForMatches(int newBallIndex, boolean checkUnconnectedBalls) {
      m_nNumOfSameColourBallsPrev = 0;
      m_nNumOfSameColourBallsNext = 0;
      m_nMatchEndIndex = newBallIndex;
      int newBallColour = BALLS_COLOUR[newBallIndex];

      int index;
      for(index = BALLS_PREV[newBallIndex]; index != 152 && (BALLS_NEXT_IS_CONNECTED[index] || checkUnconnectedBalls) && BALLS_COLOUR[index] == newBallColour; index = BALLS_PREV[index]) {
         ++m_nNumOfSameColourBallsPrev;
         m_nMatchEndIndex = index;
      }

      for(index = BALLS_NEXT[newBallIndex]; index != 151 && (BALLS_PREV_IS_CONNECTED[index] || checkUnconnectedBalls) && BALLS_COLOUR[index] == newBallColour; index = BALLS_NEXT[index]) {
         ++m_nNumOfSameColourBallsNext;
      }

   }

   /**
    * Removes the run when it totals three or more; for example, 1 behind plus the ball plus 1
    * ahead gives 3. Removal walks forward from the rearmost matching ball, reading each next link
    * before that ball is removed.
    */
   static boolean checkForMatchesAndRemove(int newBallIndex) {
      checkForMatches(newBallIndex, false);
      int totalMatches = m_nNumOfSameColourBallsPrev + m_nNumOfSameColourBallsNext + 1;
      if(totalMatches < 3) {
         return false;
      }

      int index = m_nMatchEndIndex;

      for(int i = 0; i < totalMatches; ++i) {
         int nextIndex = BALLS_NEXT[index];
         GModel.removeBall(index);
         index = nextIndex;
      }

      ++ScoreController.m_nGameStatMatchesMade;
      return true;
   }

   /**
    * Plays sound event 16 only when the inserted ball does not complete a connected run of three.
    */
   static void checkForPlayCollideSound(int newBallIndex) {
      checkForMatches(newBallIndex, false);
      int totalMatches = m_nNumOfSameColourBallsPrev + m_nNumOfSameColourBallsNext + 1;
      if(totalMatches < 3) {
         SoundManager.handleSoundEvent(16);
      }

   }

   /**
    * Compares run lengths counted with and without crossing gaps. With no run of three even across
    * gaps, the multiplier resets to 0; a run of three that exists only across a gap adds one. A
    * connected run of three leaves it unchanged here, and updateBallsJoiningCurve raises it when
    * that run is removed.
    */
   static void checkChainMultiplier(int newBallIndex) {
      checkForMatches(newBallIndex, true);
      int totalMatchesWithGaps = m_nNumOfSameColourBallsPrev + m_nNumOfSameColourBallsNext + 1;
      checkForMatches(newBallIndex, false);
      int totalMatchesWithoutGaps = m_nNumOfSameColourBallsPrev + m_nNumOfSameColourBallsNext + 1;
      if(totalMatchesWithGaps < 3) {
         ScoreController.m_nChainMultiplier = 0;
      } else if(totalMatchesWithoutGaps < 3) {
         ++ScoreController.m_nChainMultiplier;
      }

   }

   /**
    * Bit 512 marks curve 0; any ball without it is treated as on curve 1, flag 1024.
    */
   static int getBallCurveFlag(int index) {
      return isFlagSet(index, 512)?512:1024;
   }

   /**
    * Same test as getBallCurveFlag, returning the curve index 0 or 1 that ZumaCurve expects.
    */
   static int getBallCurveIndex(int index) {
      return isFlagSet(index, 512)?0:1;
   }

   /**
    * Unlinks a ball and opens a gap where it was. The ball ahead becomes the rear of a new group,
    * so it first receives the group's current speed. That speed comes from the group's rear ball
    * if the removed ball was mid-group, or from the removed ball itself if it was the rear.
    */
   static void removeBall(int index) {
      if(BALLS_PREV_IS_CONNECTED[index]) {
         int lastIndex;
         for(lastIndex = index; BALLS_PREV_IS_CONNECTED[lastIndex]; lastIndex = BALLS_PREV[lastIndex]) {
            ;
         }

         if(BALLS_NEXT_IS_CONNECTED[index]) {
            BALLS_CURRENT_SPEED[BALLS_NEXT[index]] = BALLS_CURRENT_SPEED[lastIndex];
         }
      } else if(BALLS_NEXT_IS_CONNECTED[index]) {
         BALLS_CURRENT_SPEED[BALLS_NEXT[index]] = BALLS_CURRENT_SPEED[index];
      }

      // The ball behind now links past the removed ball but is left unconnected, so a removal
      // always leaves a gap.
      int prevBall = BALLS_PREV[index];
      if(prevBall != 152) {
         BALLS_NEXT[prevBall] = BALLS_NEXT[index];
         BALLS_NEXT_IS_CONNECTED[prevBall] = false;
      }

      // Read before resetBall, which sets the links to -1.
      int nextBall = BALLS_NEXT[index];
      resetBall(index);
      updateNewGapBallSpeeds(prevBall, nextBall);
   }

   /**
    * Links the two sides of a gap and sets the speed of nextBall, the rear of the group ahead.
    * When nextBall is 151 the gap is at the chain front and nothing changes. When prevBall is 152,
    * nextBall is now the chain rear, and a new rear ball is added if possible.
    */
   static void updateNewGapBallSpeeds(int prevBall, int nextBall) {
      if(nextBall != 151) {
         int chainFlag = getBallCurveFlag(nextBall);
         BALLS_PREV[nextBall] = prevBall;
         BALLS_PREV_IS_CONNECTED[nextBall] = false;
         int added;
         if(prevBall != 152) {
            int prevOfPrev = getChainStart(prevBall);
            // The group behind stops rolling back (target 0) when it is the chain rear or its rear
            // ball differs in colour from the ball behind it, provided nextBall is active and not
            // flagged 256.
            if(BALLS_FINAL_SPEED[prevOfPrev] < 0 && (BALLS_PREV[prevOfPrev] == 152 || BALLS_COLOUR[prevOfPrev] != BALLS_COLOUR[BALLS_PREV[prevOfPrev]]) && !isFlagSet(nextBall, 256) && BALLS_ACTIVE[nextBall]) {
               BALLS_FINAL_SPEED[prevOfPrev] = 0;
            }

            // If the colours on both sides of the gap match, the group ahead rolls back from
            // standstill at the cascade speed, unless either ball is flagged 256. Different
            // colours fall back to setLastBallSpeed.
            if(BALLS_COLOUR[prevBall] == BALLS_COLOUR[nextBall]) {
               if(!isFlagSet(prevBall, 256) && !isFlagSet(nextBall, 256)) {
                  BALLS_FINAL_SPEED[nextBall] = getCascadeRollSpeed();
                  BALLS_CURRENT_SPEED[nextBall] = 0;
               }
            } else {
               setLastBallSpeed(nextBall);
            }
         } else if(addNewLastBallIfNeeded(true, chainFlag)) {
            // addNewLastBallIfNeeded put the new ball behind nextBall, so its PREV is the added
            // ball and the same colour test is made against it.
            added = BALLS_PREV[nextBall];
            if(BALLS_COLOUR[added] == BALLS_COLOUR[nextBall]) {
               if(!isFlagSet(added, 256) && !isFlagSet(nextBall, 256)) {
                  BALLS_FINAL_SPEED[nextBall] = getCascadeRollSpeed();
                  BALLS_CURRENT_SPEED[nextBall] = 0;
               }
            } else {
               setLastBallSpeed(nextBall);
            }
         } else {
            setLastBallSpeed(nextBall);
         }
      }

   }

   /**
    * Backward roll speed for a group drawn toward a same-coloured neighbour. Each combo adds a
    * shrinking share of -524288: combo 0 gives -524288, 1 gives -1048576, 2 gives -1310720 and 3
    * gives -1485482, because 524288/3 truncates to 174762.
    */
   static int getCascadeRollSpeed() {
      int speed = -524288;
      int i = 0;

      while(i < ScoreController.m_nComboCount) {
         speed += -524288 / (i + 1);
         ++i;
      }

      return speed;
   }

   /**
    * Picks a group rear's target speed in priority order. The leading group gets -49152 during
    * roll-back. The chain rear gets m_fpBallSpeedNormal once the start distance is reached, with a
    * 36-frame hold if the target score is met, or entry speed 655360 set at once before that. Any
    * other group gets 0 and eases to a stop.
    */
   static void setLastBallSpeed(int index) {
      if(m_nRollBackFrames > 0 && groupContainsFirstBall(index)) {
         BALLS_FINAL_SPEED[index] = -49152;
      } else if(BALLS_PREV[index] == 152 && m_bFirstBallReachedStartDistance) {
         BALLS_FINAL_SPEED[index] = GModel.m_fpBallSpeedNormal;
         if(GModel.m_bTargetScoreReached) {
            BALLS_ZUMA_REACHED_BALL_SPEED_INCREASE_DELAY[index] = 36;
         }
      } else if(!m_bFirstBallReachedStartDistance && BALLS_PREV[index] == 152) {
         BALLS_FINAL_SPEED[index] = 655360;
         BALLS_CURRENT_SPEED[index] = 655360;
      } else {
         BALLS_FINAL_SPEED[index] = 0;
      }

   }

   /**
    * Returns a slot to the free state. Links become -1, which is neither sentinel;
    * updateBallChainMain stops its walk on it. The animation frame gets a random start.
    */
   static void resetBall(int index) {
      BALLS_CURVE_FP_DISTANCE[index] = 0;
      BALLS_NEXT[index] = -1;
      BALLS_PREV[index] = -1;
      BALLS_PREV_IS_CONNECTED[index] = false;
      BALLS_NEXT_IS_CONNECTED[index] = false;
      BALLS_ACTIVE[index] = false;
      BALLS_COLOUR[index] = 0;
      BALLS_CURRENT_SPEED[index] = 0;
      BALLS_FINAL_SPEED[index] = 0;
      BALLS_FLAGS[index] = 0;
      BALLS_JOIN_AMOUNT_REMAINING[index] = 0;
      BALLS_ANIM_FRAME[index] = (byte) Util.GetRandom(8);
      BALLS_ANIM_FRAME_ALT[index] = 0;
      BALLS_JOIN_GAP_DIS[index] = 0;
      BALLS_JOIN_GAP_COUNT[index] = 0;
      BALLS_JOIN_OFFSETX[index] = 0;
      BALLS_JOIN_OFFSETY[index] = 0;
      BALLS_CURVE_X[index] = 0;
      BALLS_CURVE_Y[index] = 0;
      BALLS_ZUMA_REACHED_BALL_SPEED_INCREASE_DELAY[index] = 0;
   }

   static int numBallsRemaining() {
      int ballCount = 0;

      for(int i = 0; i < 150; ++i) {
         if(BALLS_ACTIVE[i]) {
            ++ballCount;
         }
      }

      return ballCount;
   }

   static int getChainStart(int index) {
      for(; BALLS_PREV_IS_CONNECTED[index]; index = BALLS_PREV[index]) {
         ;
      }

      return index;
   }

   static boolean colourExists(int colour) {
      for(int i = 0; i < BALLS_COLOUR.length; ++i) {
         if(BALLS_ACTIVE[i] && BALLS_COLOUR[i] == colour) {
            return true;
         }
      }

      return false;
   }

   /**
    * Returns the lowest inactive slot without clearing it. At least one slot must be free: with
    * all 150 active, the scan runs past the array and Java throws ArrayIndexOutOfBoundsException.
    */
   static int getInactiveBallIndex() {
      int index;
      for(index = 0; BALLS_ACTIVE[index]; ++index) {
         ;
      }

      return index;
   }

   /**
    * Per-slot bit flags: 512 and 1024 pick the curve, 2048 marks a join that does not push, and
    * 256, 4096, 32768 and 65536 are set or tested elsewhere in this class.
    */
   public static final boolean isFlagSet(int ball, int flag) {
      return (BALLS_FLAGS[ball] & flag) != 0;
   }

   public static final void setFlag(int ball, int flag) {
      BALLS_FLAGS[ball] |= flag;
   }

   public static final void clearFlag(int ball, int flag) {
      BALLS_FLAGS[ball] &= ~flag;
   }

   /**
    * Chain rear: the lowest-numbered active slot with PREV 152 and the chain flag, or -1 if the
    * chain is empty.
    */
   public static int getLastBall(int chainFlag) {
      for(int i = 0; i < BALLS_CURVE_FP_DISTANCE.length; ++i) {
         if(BALLS_ACTIVE[i] && BALLS_PREV[i] == 152 && isFlagSet(i, chainFlag)) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Finds the curve segment that holds the chain's front ball and returns that segment's
    * CURVE_DATA entry at offset 9. For an empty chain it looks up distance -1.
    */
   public static int getTriggerAtLastBall(int chainFlag) {
      int ballFpDistance = getGreatestBallDistance(chainFlag);
      int curveIndex;
      if((chainFlag & 512) != 0) {
         curveIndex = 0;
      } else {
         curveIndex = 1;
      }

      int segmentOffset = ZumaCurve.getSegmentOffset(curveIndex, ballFpDistance);
      return ZumaCurve.CURVE_DATA[segmentOffset + 9];
   }

   /**
    * Chain front, the ball with NEXT 151, or -1 if the chain is empty.
    */
   public static int getFirstBall(int chainFlag) {
      for(int i = 0; i < BALLS_CURVE_FP_DISTANCE.length; ++i) {
         if(BALLS_ACTIVE[i] && BALLS_NEXT[i] == 151 && isFlagSet(i, chainFlag)) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Adds one ball at the chain rear, if GModel.keepAddingBalls allows, and reports whether it
    * did. If the rear ball is at distance 0 or more, the new ball goes behind it. If there is no
    * rear ball, a one-ball chain is started at distance 0. A rear ball still below 0 blocks
    * adding.
    */
   public static boolean addNewLastBallIfNeeded(boolean fromRemoveBall, int chainFlag) {
      boolean added;
      if(getLastBall(chainFlag) != -1 && BALLS_CURVE_FP_DISTANCE[getLastBall(chainFlag)] > -1 && GModel.keepAddingBalls()) {
         int lastBallIndex = getLastBall(chainFlag);
         int lastBallColour = BALLS_COLOUR[lastBallIndex];
         int newBallIndex = getInactiveBallIndex();
         BALLS_ACTIVE[newBallIndex] = true;
         // The colour is chosen from the rear's colour, the length of its same-colour run and the
         // count of changing colours ahead of it.
         BALLS_COLOUR[newBallIndex] = GModel.getNextBallColour(lastBallColour, getNumColoursInRow(lastBallIndex), getNumSinglesInRow(lastBallIndex));
         setFlag(newBallIndex, chainFlag);
         BALLS_NEXT[newBallIndex] = lastBallIndex;
         BALLS_PREV[lastBallIndex] = newBallIndex;
         BALLS_PREV[newBallIndex] = 152;
         BALLS_PREV_IS_CONNECTED[newBallIndex] = false;
         // After a removal, the new ball stands alone at distance 0 behind a gap and gets its
         // speed from setLastBallSpeed.
         if(fromRemoveBall) {
            BALLS_NEXT_IS_CONNECTED[newBallIndex] = false;
            BALLS_PREV_IS_CONNECTED[lastBallIndex] = false;
            BALLS_CURVE_FP_DISTANCE[newBallIndex] = 0;
            setLastBallSpeed(newBallIndex);
         } else {
            // Otherwise the new ball joins the old rear's group one spacing (557056) behind it,
            // and the old rear hands over its speeds and drops to zero.
            BALLS_CURRENT_SPEED[newBallIndex] = BALLS_CURRENT_SPEED[lastBallIndex];
            BALLS_FINAL_SPEED[newBallIndex] = BALLS_FINAL_SPEED[lastBallIndex];
            BALLS_FINAL_SPEED[lastBallIndex] = 0;
            BALLS_CURRENT_SPEED[lastBallIndex] = 0;
            BALLS_NEXT_IS_CONNECTED[newBallIndex] = true;
            BALLS_PREV_IS_CONNECTED[lastBallIndex] = true;
            BALLS_CURVE_FP_DISTANCE[newBallIndex] = BALLS_CURVE_FP_DISTANCE[lastBallIndex] - 557056;
            PowerUps.addLastBallPowerUp(newBallIndex);
         }

         added = true;
      } else if(getLastBall(chainFlag) == -1 && GModel.keepAddingBalls()) {
         // For an empty chain, the new ball is both front and rear, and setLastBallSpeed may
         // replace the entry speed just set.
         int newBallIndex = getInactiveBallIndex();
         BALLS_ACTIVE[newBallIndex] = true;
         BALLS_COLOUR[newBallIndex] = GModel.getNextBallColour(0, 1, 1);
         setFlag(newBallIndex, chainFlag);
         BALLS_NEXT[newBallIndex] = 151;
         BALLS_NEXT_IS_CONNECTED[newBallIndex] = false;
         BALLS_PREV[newBallIndex] = 152;
         BALLS_FINAL_SPEED[newBallIndex] = 655360;
         BALLS_CURRENT_SPEED[newBallIndex] = 655360;
         BALLS_PREV_IS_CONNECTED[newBallIndex] = false;
         BALLS_CURVE_FP_DISTANCE[newBallIndex] = 0;
         setLastBallSpeed(newBallIndex);
         added = true;
      } else {
         added = false;
      }

      return added;
   }

   /**
    * Counts steps forward while each ball differs in colour from the one ahead, following NEXT
    * across gaps. Example from the rear, R, G, B, B: R to G and G to B count, B to B stops, giving
    * 2.
    */
   static int getNumSinglesInRow(int lastIndex) {
      int count = 0;

      for(int colour = BALLS_COLOUR[lastIndex]; BALLS_NEXT[lastIndex] != 151 && BALLS_COLOUR[BALLS_NEXT[lastIndex]] != colour; colour = BALLS_COLOUR[lastIndex]) {
         ++count;
         lastIndex = BALLS_NEXT[lastIndex];
      }

      return count;
   }

   /**
    * Length of the same-colour run from lastIndex along NEXT, at least 1; for example, R, R, R, G
    * gives 3.
    */
   static int getNumColoursInRow(int lastIndex) {
      int colour;

      int count = 1;
      for(colour = BALLS_COLOUR[lastIndex]; BALLS_NEXT[lastIndex] != 151 && BALLS_COLOUR[BALLS_NEXT[lastIndex]] == colour; lastIndex = BALLS_NEXT[lastIndex]) {
         ++count;
      }

      return count;
   }

   /**
    * Front ball's distance, or -1 for an empty chain.
    */
   public static int getGreatestBallDistance(int chainFlag) {
      int firstBall = getFirstBall(chainFlag);
      return firstBall != -1?BALLS_CURVE_FP_DISTANCE[firstBall]:-1;
   }

   /**
    * Starts a roll-back: each chain's leading group gets target -49152, unless it already has a
    * negative target such as a cascade speed.
    */
   static void setRollBackFrames(int frames) {
      m_nRollBackFrames = frames;
      int firstBallIndex = getFirstBall(512);
      int firstChainStart;
      if(firstBallIndex != -1) {
         firstChainStart = getChainStart(firstBallIndex);
         if(BALLS_FINAL_SPEED[firstChainStart] >= 0) {
            BALLS_FINAL_SPEED[firstChainStart] = -49152;
         }
      }

      firstBallIndex = getFirstBall(1024);
      if(firstBallIndex != -1) {
         firstChainStart = getChainStart(firstBallIndex);
         if(BALLS_FINAL_SPEED[firstChainStart] >= 0) {
            BALLS_FINAL_SPEED[firstChainStart] = -49152;
         }
      }

   }

   /**
    * Counts the roll-back and slow-down timers down once per frame. When roll-back ends, every
    * -49152 target returns to 0 and then each chain rear gets the normal speed, so a rear that was
    * rolling back ends on the normal speed.
    */
   static void updateFrameCounters() {
      if(m_nRollBackFrames > 0) {
         --m_nRollBackFrames;
         if(m_nRollBackFrames == 0) {
            for(int i = 0; i < 150; ++i) {
               if(BALLS_ACTIVE[i]) {
                  if(BALLS_FINAL_SPEED[i] == -49152) {
                     BALLS_FINAL_SPEED[i] = 0;
                  }

                  if(BALLS_PREV[i] == 152) {
                     BALLS_FINAL_SPEED[i] = GModel.m_fpBallSpeedNormal;
                  }
               }
            }
         }
      }

      if(m_nSlowDownFrames > 0) {
         --m_nSlowDownFrames;
      }

   }

   static void setSlowDownFrames(int frames) {
      m_nSlowDownFrames = frames;
   }

   /**
    * Draws a rank with Util.GetRandom over the active count and walks the slots counting active
    * balls until it reaches that rank.
    */
   static int getRandomActiveBall() {
      int randomBall = Util.GetRandom(numBallsRemaining());
      int index = 0;
      int activeBallCount = 0;

      while(!BALLS_ACTIVE[index] || activeBallCount != randomBall) {
         if(BALLS_ACTIVE[index]) {
            ++activeBallCount;
         }

         ++index;
      }

      return index;
   }

   /**
    * Returns the active ball without flag 4096 that has the smallest BALLS_CURVE_Y minus y.
    * Because y is subtracted from every ball alike, this is the ball with the smallest
    * BALLS_CURVE_Y. The <= test gives ties to the later slot. Returns -1 if no ball qualifies.
    */
   public static int findNextY(int y) {
      int lowestBall = -1;
      int lowestDy = Integer.MAX_VALUE;

      for(int ball = 0; ball < 150; ++ball) {
         if(BALLS_ACTIVE[ball] && !isFlagSet(ball, 4096)) {
            int dy = BALLS_CURVE_Y[ball] - y;
            if(dy <= lowestDy) {
               lowestBall = ball;
               lowestDy = dy;
            }
         }
      }

      return lowestBall;
   }

   /**
    * Flags 256 and 65536 on every active ball below distance 0; flag 256 makes
    * updateNewGapBallSpeeds skip cascade rolls for these balls.
    */
   static void removeBallsPushedPastStart() {
      for(int i = 0; i < BALLS_CURVE_FP_DISTANCE.length; ++i) {
         if(BALLS_ACTIVE[i] && BALLS_CURVE_FP_DISTANCE[i] < 0) {
            setFlag(i, 256);
            setFlag(i, 65536);
         }
      }

   }

   /**
    * Awards the bonus once when no active ball is beyond distance 0; a ball exactly at 0 counts as
    * clear. It re-arms when any ball moves beyond 0 again, so the bonus cannot repeat while the
    * curve stays empty.
    */
   static void checkForClearCurveBonus() {
      if(m_bClearCurveBonusAwarded) {
         for(int i = 0; i < BALLS_CURVE_FP_DISTANCE.length; ++i) {
            if(BALLS_ACTIVE[i] && BALLS_CURVE_FP_DISTANCE[i] > 0) {
               m_bClearCurveBonusAwarded = false;
            }
         }

      } else {
         boolean doBonus = true;

         int i;
         for(i = 0; i < BALLS_CURVE_FP_DISTANCE.length; ++i) {
            if(BALLS_ACTIVE[i] && BALLS_CURVE_FP_DISTANCE[i] > 0) {
               doBonus = false;
            }
         }

         if(doBonus) {
            ScoreController.addClearBallsBonus();
            m_bClearCurveBonusAwarded = true;
         }

      }
   }

   static boolean ballPastCurveEnd(int ballIndex) {
      int curveIndex = getBallCurveIndex(ballIndex);
      return BALLS_CURVE_FP_DISTANCE[ballIndex] > ZumaCurve.getCurveFpEnd(curveIndex);
   }

   /**
    * Removes every active ball of this colour on the same curve through GModel.removeBall with
    * argument 5, then flags each slot 32768. Colour and curve are read first because the loop can
    * remove ballIndex itself.
    */
   static void removeAllSameColouredBalls(int ballIndex) {
      int colour = BALLS_COLOUR[ballIndex];
      int ballChainNum = getBallCurveFlag(ballIndex);

      for(int i = 0; i < BALLS_CURVE_FP_DISTANCE.length; ++i) {
         if(BALLS_ACTIVE[i] && BALLS_COLOUR[i] == colour && getBallCurveFlag(i) == ballChainNum) {
            GModel.removeBall(i, 5);
            setFlag(i, 32768);
         }
      }

   }

   /**
    * True while any active ball still has join distance left.
    */
   static boolean chackBallsJoiningCurve() {
      for(int i = 0; i < BALLS_CURVE_FP_DISTANCE.length; ++i) {
         if(BALLS_ACTIVE[i] && BALLS_JOIN_AMOUNT_REMAINING[i] > 0) {
            return true;
         }
      }

      return false;
   }

   /**
    * START_JOIN_AMOUNT and BALL_JOIN_SPEED_FP equal the 111411 literal used for the insertion
    * offset and the per-frame join step. INIT_NUM_BALLS and BALL_SPACING match initBallChain's
    * five balls and 34-unit spacing.
    */
   static final int START_JOIN_AMOUNT = 111411;
   static final int INIT_NUM_BALLS = 5;
   static final int BALL_SPACING = 34;
   static final int BALL_JOIN_SPEED_FP = 111411;
   // sentinel link values marking the ends of a chain
   static final int FIRST_BALL = 151;
   static final int LAST_BALL = 152;
   /**
    * Distance along the ball's curve in fixed point; negative values lie before the curve start.
    */
   static int[] BALLS_CURVE_FP_DISTANCE = new int[150];
   static int[] BALLS_LAST_CURVE_DISTANCE = new int[150];
   /**
    * Distance a shot ball still has to push its chain; 0 or below means it is not joining.
    */
   static int[] BALLS_JOIN_AMOUNT_REMAINING = new int[150];
   static int[] BALLS_NEXT = new int[150];
   static int[] BALLS_PREV = new int[150];
   /**
    * Only a group's rear ball has meaningful speeds; CURRENT eases toward FINAL each frame, and
    * negative values roll backward.
    */
   static int[] BALLS_CURRENT_SPEED = new int[150];
   static int[] BALLS_FINAL_SPEED = new int[150];
   /**
    * PREV_IS_CONNECTED means the ball touches the one behind it, and NEXT_IS_CONNECTED means it
    * touches the one ahead; false marks a gap between groups.
    */
   static boolean[] BALLS_PREV_IS_CONNECTED = new boolean[150];
   static boolean[] BALLS_NEXT_IS_CONNECTED = new boolean[150];
   static boolean[] BALLS_ACTIVE = new boolean[150];
   static int[] BALLS_COLOUR = new int[150];
   static int[] BALLS_CURVE_X = new int[150];
   static int[] BALLS_CURVE_Y = new int[150];
   static int[] BALLS_CURVE_FP_ANGLE = new int[150];
   static int[] BALLS_CURVE_SEGMENT_OFFSET = new int[150];
   static int[] BALLS_JOIN_OFFSETX = new int[150];
   static int[] BALLS_JOIN_OFFSETY = new int[150];
   /**
    * Set by the resolveCollision callers and cleared when the join finishes or no join is running.
    */
   static int[] BALLS_JOIN_GAP_DIS = new int[150];
   static int[] BALLS_JOIN_GAP_COUNT = new int[150];
   /**
    * Frames a rear ball holds at zero speed before accelerating; setLastBallSpeed sets it to 36.
    */
   static int[] BALLS_ZUMA_REACHED_BALL_SPEED_INCREASE_DELAY = new int[150];
   static int[] BALLS_RANDOM_COLOR = new int[150];
   public static final int[] BALLS_ANIM_FRAME = new int[150];
   public static final int[] BALLS_ANIM_FRAME_ALT = new int[150];
   public static final int[] BALLS_FLAGS = new int[150];
   public static final short[] BALLS_DRAW_ORDER = new short[150];
   /**
    * Same value as the step cap for accelerating from zero or above in updateBallChain.
    */
   static final int BALL_ACC = 3276;
   /**
    * Frames of roll-back left; while this is positive, groups that reach the chain front roll back
    * at -49152.
    */
   static int m_nRollBackFrames;
   static int m_nSlowDownFrames;
   /**
    * Set once either chain's front passes the start distance, and shared by both chains.
    */
   static boolean m_bFirstBallReachedStartDistance;
   /**
    * Shared by all groups and both chains; multiplies forward moves by five while set.
    */
   static boolean m_bDoFastRollOut;
   static boolean m_bClearCurveBonusAwarded;
   /**
    * Same value as the 20 percent cutoff written as a literal in updateBallChain.
    */
   static final int PERCENT_OF_CURVE_PASSED_FOR_FAST_ROLLOUT_TO_STOP = 20;
   /**
    * Outputs of checkForMatches, overwritten on each call.
    */
   static int m_nNumOfSameColourBallsPrev;
   static int m_nNumOfSameColourBallsNext;
   static int m_nMatchEndIndex;
   /**
    * Front-ball distance saved by update; with two curves, the curve 1 value overwrites the curve
    * 0 value.
    */
   static int m_nGreatestBallDistance;
   /**
    * When set, updateBallChain moves nothing, while speeds keep easing.
    */
   static boolean m_bStopBalls;
}
