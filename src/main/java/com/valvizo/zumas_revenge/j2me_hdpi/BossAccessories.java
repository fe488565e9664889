package com.valvizo.zumas_revenge.j2me_hdpi;


public class BossAccessories implements ConstantsTFC, Constants, GameConstants, ImageIdInterface {

    public static final int    MAX_BOSS_ACCESSORIES   = 12;
    public static final int    MAX_ACESSORY_BULLETS   = 12;

    public static final int    SCREEN_BORDER          = 32;

    public static final int   NUM_MOVE_TYPES         = 3;

    public static final int   MOVE_TYPE_CENTER_TO_TOP    = 0;
    public static final int   MOVE_TYPE_CENTER_TO_BOTTOM = 1;
    public static final int   MOVE_TYPE_TOP_TO_BOTTOM    = 2;

    // Accessory info
    public static final boolean[      ] BOSS_ACCESSORY_ACTIVE   = new boolean      [ MAX_BOSS_ACCESSORIES ];
    public static final int    [] BOSS_ACCESSORY_FP_X       = new int [ MAX_BOSS_ACCESSORIES ];
    public static final int    [] BOSS_ACCESSORY_FP_Y       = new int [ MAX_BOSS_ACCESSORIES ];
    public static final int    [] BOSS_ACCESSORY_FP_VX      = new int [ MAX_BOSS_ACCESSORIES ];
    public static final int    [] BOSS_ACCESSORY_FP_VY      = new int [ MAX_BOSS_ACCESSORIES ];
    public static final int    [] BOSS_ACCESSORY_IMAGE_ID   = new int [ MAX_BOSS_ACCESSORIES ];
    public static final int    [] BOSS_ACCESSORY_MOVE_TYPE  = new int [ MAX_BOSS_ACCESSORIES ];
    public static final int    [] BOSS_ACCESSORY_BULLET_ID  = new int [ MAX_BOSS_ACCESSORIES ];

    // Bullet info
    public static final boolean[      ] ACCESSORY_BULLET_ACTIVE  = new boolean     [ MAX_ACESSORY_BULLETS ];
    public static final int    [] ACCESSORY_BULLET_FP_X      = new int[ MAX_ACESSORY_BULLETS ];
    public static final int    [] ACCESSORY_BULLET_FP_Y      = new int[ MAX_ACESSORY_BULLETS ];
    public static final int    [] ACCESSORY_BULLET_FP_VX     = new int[ MAX_ACESSORY_BULLETS ];
    public static final int    [] ACCESSORY_BULLET_FP_VY     = new int[ MAX_ACESSORY_BULLETS ];
    public static final int    [] ACCESSORY_BULLET_IMAGE_ID  = new int[ MAX_ACESSORY_BULLETS ];

    public static void resetVars()
    {
        Util.resetArray( BOSS_ACCESSORY_ACTIVE    , false );
        Util.resetArray( BOSS_ACCESSORY_FP_X      , 0     );
        Util.resetArray( BOSS_ACCESSORY_FP_Y      , 0     );
        Util.resetArray( BOSS_ACCESSORY_FP_VX     , 0     );
        Util.resetArray( BOSS_ACCESSORY_FP_VY     , 0     );
        Util.resetArray( BOSS_ACCESSORY_IMAGE_ID  , -1    );
        Util.resetArray( BOSS_ACCESSORY_MOVE_TYPE , -1    );
        Util.resetArray( BOSS_ACCESSORY_BULLET_ID , -1    );

        Util.resetArray( ACCESSORY_BULLET_ACTIVE  , false );
        Util.resetArray( ACCESSORY_BULLET_FP_X    , 0     );
        Util.resetArray( ACCESSORY_BULLET_FP_Y    , 0     );
        Util.resetArray( ACCESSORY_BULLET_FP_VX   , 0     );
        Util.resetArray( ACCESSORY_BULLET_FP_VY   , 0     );
        Util.resetArray( ACCESSORY_BULLET_IMAGE_ID, 0     );
    }

    public static void spawnAccessory( int nX, int nY, int nImageId, int nBulletImageId, int nMoveType )
    {
        for ( int i=0; i< MAX_BOSS_ACCESSORIES; ++i )
        {
            if ( BOSS_ACCESSORY_ACTIVE[ i ] ) continue;

            BOSS_ACCESSORY_ACTIVE[ i ] = true;
            BOSS_ACCESSORY_FP_X[ i ] = nX * FP.FP_ONE;
            BOSS_ACCESSORY_FP_Y[ i ] = nY * FP.FP_ONE;
            BOSS_ACCESSORY_IMAGE_ID[ i ] = nImageId;

            BOSS_ACCESSORY_MOVE_TYPE[ i ] = nMoveType;
            if ( nMoveType == MOVE_TYPE_CENTER_TO_BOTTOM || nMoveType == MOVE_TYPE_TOP_TO_BOTTOM )
            {
                BOSS_ACCESSORY_FP_VY[ i ] = 32768;
            }
            else
            if ( nMoveType == MOVE_TYPE_CENTER_TO_TOP )
            {
                BOSS_ACCESSORY_FP_VY[ i ] = -32768;
            }

            if ( nBulletImageId >= 0 )
            {
                spawnAcessoryBullet( i, nBulletImageId );
            }
            else
            {
                BOSS_ACCESSORY_BULLET_ID[ i ] = -1;
            }

            return;
        }
    }

    public static void spawnAcessoryBullet( int nOwnerAccessory, int nBulletImageId )
    {
        if ( !BOSS_ACCESSORY_ACTIVE[ nOwnerAccessory ] ) return;

        for ( int i=0; i< MAX_ACESSORY_BULLETS; ++i )
        {
            if ( ACCESSORY_BULLET_ACTIVE[ i ] ) continue;

            ACCESSORY_BULLET_ACTIVE[ i ] = true;
            ACCESSORY_BULLET_IMAGE_ID[ i ] = nBulletImageId;
            if ( BOSS_ACCESSORY_IMAGE_ID[ nOwnerAccessory ] == 97 )
            {
                // Bullet starts half the owner's width off its centre
                ACCESSORY_BULLET_FP_X[ i ] =   BOSS_ACCESSORY_FP_X[ nOwnerAccessory ] - BossGraphic.getImageWidth( IMAGE_ID_BOSS7_HULAGIRL ) * 8192 * 1;
                ACCESSORY_BULLET_FP_Y[ i ] = BOSS_ACCESSORY_FP_Y[ nOwnerAccessory ];
            }
            else
            {
                ACCESSORY_BULLET_FP_X[ i ] = BOSS_ACCESSORY_FP_X[ nOwnerAccessory ];
                ACCESSORY_BULLET_FP_Y[ i ] = BOSS_ACCESSORY_FP_Y[ nOwnerAccessory ];
            }
            ACCESSORY_BULLET_FP_VX[ i ] = BOSS_ACCESSORY_FP_VX[ nOwnerAccessory ];
            ACCESSORY_BULLET_FP_VY[ i ] = BOSS_ACCESSORY_FP_VY[ nOwnerAccessory ];

            BOSS_ACCESSORY_BULLET_ID[ nOwnerAccessory ] = i;

            return;
        }
    }

    public static void update()
    {
        
        int nScreenWidth = Graphic.m_nDeviceWidth;
        int nScreenHeight = Graphic.m_nDeviceHeight;
        int nScreenYCenter = Graphic.m_nYCenter;
        if( Graphic.m_nWidth > Graphic.m_nHeight ){
            nScreenWidth = Graphic.m_nDeviceHeight;
            nScreenHeight = Graphic.m_nDeviceWidth;
            nScreenYCenter = Graphic.m_nXCenter;
        }

        int nScreenYCenterFP = nScreenHeight * FP.FP_ONE;
        for ( int i=0; i< MAX_BOSS_ACCESSORIES; ++i )
        {
            if ( !BOSS_ACCESSORY_ACTIVE[ i ] ) continue;

            int nScreenYCenterFP2 = nScreenYCenter * FP.FP_ONE;
            int nTopCenter = ( nScreenHeight / 10 ) * FP.FP_ONE;
            int nBottomCenter = nScreenYCenterFP - nTopCenter;

            if (("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(BossLogic.getBossId()) == '\u0003') && (BOSS_ACCESSORY_FP_Y[i] >= BossLogic.getShooterY() * FP.FP_ONE) && !BossLogic.areBulletsActive()) {
                ACCESSORY_BULLET_FP_VY[BOSS_ACCESSORY_BULLET_ID[i]] = 0;
                ACCESSORY_BULLET_FP_VX[BOSS_ACCESSORY_BULLET_ID[i]] = 114688;
            }

            switch( BOSS_ACCESSORY_MOVE_TYPE[ i ] )
            {
            case MOVE_TYPE_CENTER_TO_TOP:
                {
                    if ( BOSS_ACCESSORY_FP_Y[ i ] >= nScreenYCenterFP2 - nTopCenter )
                    {
                        BOSS_ACCESSORY_FP_VY[ i ] = -32768;
                    }
                    else
                    if ( BOSS_ACCESSORY_FP_Y[ i ] <= nTopCenter )
                    {
                        BOSS_ACCESSORY_FP_VY[ i ] = 32768;
                    }
                }
                break;

            case MOVE_TYPE_CENTER_TO_BOTTOM:
                {
                    if ( BOSS_ACCESSORY_FP_Y[ i ] >= nBottomCenter )
                    {
                        BOSS_ACCESSORY_FP_VY[ i ] = -32768;
                    }
                    else
                    if ( BOSS_ACCESSORY_FP_Y[ i ] <= nScreenYCenterFP2 + nTopCenter )
                    {
                        BOSS_ACCESSORY_FP_VY[ i ] = 32768;
                    }
                }
                break;

            default:
                {
                    int nX      = FP.toIntRound( BOSS_ACCESSORY_FP_X[ i ] );
                    int nY      = FP.toIntRound( BOSS_ACCESSORY_FP_Y[ i ] );
                    int nWidth  = BossGraphic.getImageWidth ( BOSS_ACCESSORY_IMAGE_ID[ i ] );
                    int nHeight = BossGraphic.getImageHeight( BOSS_ACCESSORY_IMAGE_ID[ i ] );

                    if ( Geometry.rectIntersect( 0, 0, nScreenWidth, nScreenHeight, nX, nY, nWidth, nHeight ) == false )
                    {
                        BOSS_ACCESSORY_ACTIVE[ i ] = false;
                    }
                }
                break;
            }

            BOSS_ACCESSORY_FP_X[ i ] += BOSS_ACCESSORY_FP_VX[ i ];
            BOSS_ACCESSORY_FP_Y[ i ] += BOSS_ACCESSORY_FP_VY[ i ];
        }

        for ( int i=0; i< MAX_ACESSORY_BULLETS; ++i )
        {
            if ( !ACCESSORY_BULLET_ACTIVE[ i ] ) continue;

            ACCESSORY_BULLET_FP_X[ i ] += ACCESSORY_BULLET_FP_VX[ i ];
            ACCESSORY_BULLET_FP_Y[ i ] += ACCESSORY_BULLET_FP_VY[ i ];

            // Bullets de-activate as soon as they collide with the Zuma Shooter!
            int nBulletX      = FP.toIntRound( ACCESSORY_BULLET_FP_X[ i ] );
            int nBulletY      = FP.toIntRound( ACCESSORY_BULLET_FP_Y[ i ] );
            int nBulletWidth  = BossGraphic.getImageWidth ( ACCESSORY_BULLET_IMAGE_ID[ i ] );
            int nBulletHeight = BossGraphic.getImageHeight( ACCESSORY_BULLET_IMAGE_ID[ i ] );

            int nShooterWidth  = ( GCanvas.FROG_IMAGES[0].getWidth()  * 2 ) / 3;
            int nShooterHeight = ( GCanvas.FROG_IMAGES[0].getHeight() * 2 ) / 3;

            int nShooterX = BossLogic.getShooterX() - ( nShooterWidth  / 2 );
            int nShooterY = BossLogic.getShooterY() - ( nShooterHeight / 2 );

            if ( Geometry.rectIntersect( nBulletX, nBulletY, nBulletWidth, nBulletHeight, nShooterX, nShooterY, nShooterWidth, nShooterHeight ) )
            {
                if( "\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(BossLogic.getBossId()) == '\u0003' ) {
                    Shooter.addShooterEffect(2);
                }
                ACCESSORY_BULLET_ACTIVE[ i ] = false;
            }

            if ( Geometry.rectIntersect( -SCREEN_BORDER, -SCREEN_BORDER, nScreenWidth + SCREEN_BORDER, nScreenHeight + SCREEN_BORDER, nBulletX, nBulletY, nBulletWidth, nBulletHeight ) == false )
            {
                ACCESSORY_BULLET_ACTIVE[ i ] = false;
            }
        }
    }

    public static void draw( Graphics g, int nXOffset, int nYOffset )
    {
        if ( BossLogic.bossDefeated() == false )
        {
            for ( int i=0; i< MAX_BOSS_ACCESSORIES; ++i )
            {
                if ( !BOSS_ACCESSORY_ACTIVE[ i ] ) continue;

                if ( BOSS_ACCESSORY_IMAGE_ID[ i ] == 222 )
                {
                    drawBullet( g, nXOffset, nYOffset, i );
                }

                int nImageId = BOSS_ACCESSORY_IMAGE_ID[ i ];
                int nWidth   = Graphic.GetImageWidth(  nImageId );
                int nHeight  = Graphic.GetImageHeight( nImageId );
                int nX       = FP.toIntRound( BOSS_ACCESSORY_FP_Y[ i ] ) - ( nWidth  / 2 );
                int nY       = FP.toIntRound( BOSS_ACCESSORY_FP_X[ i ] ) - ( nHeight / 2 );
                ZumaCanvas.setClip( g, nX + nXOffset, nY + nYOffset, nWidth, nHeight );
                ZumaCanvas.drawImage( g, nImageId, nX + nXOffset, nY + nYOffset, TOP_LEFT );

                if ( BOSS_ACCESSORY_IMAGE_ID[ i ] == 97 )
                {
                    drawBullet( g, nXOffset, nYOffset, i );
                }
            }
        }
    }

    private static void drawBullet( Graphics g, int nXOffset, int nYOffset, int i )
    {
        if ( BossLogic.bossDefeated() == false )
        {
            int nBulletId = BOSS_ACCESSORY_BULLET_ID[ i ];
            if ( nBulletId >= 0 && ACCESSORY_BULLET_ACTIVE[ nBulletId ] )
            {
                int nImageId = ACCESSORY_BULLET_IMAGE_ID[ nBulletId ];
                int nWidth   = BossGraphic.getImageWidth( nImageId );
                int nHeight  = BossGraphic.getImageHeight( nImageId );
                int nX       = FP.toIntRound( ACCESSORY_BULLET_FP_X[ nBulletId ] ) - ( nWidth /2 );
                if( nImageId == 270 ) {
                    nX += (nWidth / 4) * 1;
                }
                int nY       = FP.toIntRound( ACCESSORY_BULLET_FP_Y[ nBulletId ] ) - ( nHeight/ 2 );
                ZumaCanvas.setClip( g, nY + nXOffset, nX + nYOffset, nWidth, nHeight );
                ZumaCanvas.drawImage( g, nImageId, nY + nXOffset, nX + nYOffset, TOP_LEFT );
            }
        }
    }

    public static boolean checkShooterBulletHit( int fpShooterBulletX, int fpShooterBulletY )
    {
        if ( BossLogic.m_bIsBossLevel )
        {
            boolean bBulletGiven = false;
            for ( int i=0; i< MAX_BOSS_ACCESSORIES; ++i )
            {
                if( ( BOSS_ACCESSORY_ACTIVE[ i ] == false ) || ("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(BossLogic.getBossId()) == '\u0002') ) continue;

                int nImageId  = BOSS_ACCESSORY_IMAGE_ID[ i ];
                int nWidth    = BossGraphic.getImageWidth( nImageId ) * FP.FP_ONE;
                int nHeight   = BossGraphic.getImageHeight( nImageId ) * FP.FP_ONE;

                // FP Collision Check (bullet coordinates are swapped)
                int fpX      = BOSS_ACCESSORY_FP_X[ i ] - ( nWidth  / 2 );
                int fpY      = BOSS_ACCESSORY_FP_Y[ i ] - ( nHeight / 2 );
                int fpBulX1  = fpShooterBulletY;
                int fpBulY1  = fpShooterBulletX;
                int fpBulX2  = 278528;
                int fpBulY2  = 278528;
                if ( Geometry.rectIntersect( fpBulX1, fpBulY1, fpBulX2, fpBulY2, fpX, fpY, nWidth, nHeight ) )
                {
                    // Hit!
                    int nBulletId = BOSS_ACCESSORY_BULLET_ID[ i ];
                    // Cannon shot power-up with its own sound
                    if(("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(BossLogic.getBossId()) == '\u0001') && (nBulletId >= 0)) {
                        Shooter.doShooterCannonShotPowerUp();
                        SoundManager.handleSoundEvent( 50 );
                        bBulletGiven = true;
                    }

                    // Do a particle effect!
                    int nX = FP.toInt( BOSS_ACCESSORY_FP_Y[ i ] );
                    int nY = FP.toInt( BOSS_ACCESSORY_FP_X[ i ] );
                    
                    // Get proper particle animation
                    if(("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(BossLogic.getBossId()) == '\u0001')) {
                        int nType = 0;
                        ParticleBasic.createParticle( 21, nX, nY, 0, nType );
                    } else if("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(BossLogic.getBossId()) == '\0') {
                        if( nImageId == 461 ) {
                            // Record Tiki Kill Count
                            BossLogic.m_nTikiKillCount++;
                            int nType = 0;
                            ParticleBasic.createParticle( 14, nX, nY, 0, nType );
                        } else
                        if( nImageId == 460 ) {
                            // Record Tiki Kill Count
                            BossLogic.m_nTikiKillCount++;
                            int nType = 0;
                            ParticleBasic.createParticle( 16, nX, nY, 0, nType );
                        }
                    } else if("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(BossLogic.getBossId()) == '\u0003') {
                        int nType = 0;
                        ParticleBasic.createParticle( 16, nX, nY, 0, nType );
                    }

                    // De-activate
                    BOSS_ACCESSORY_ACTIVE[ i ] = false;
                    if ( nBulletId >= 0 )
                    {
                        ACCESSORY_BULLET_ACTIVE[ nBulletId ] = false;
                    }

                    // Play collision sound
                    if (bBulletGiven == false) {
                        SoundManager.handleSoundEvent( 40 );
                    }

                    // Collision... stammering is bad... so break!
                    return true;
                }
            }
        }
        
        return false;
    }

    static void checkBombExplosionHit( int nCentreX, int nCentreY, int nRadius )
    {
        for ( int i=0; i< MAX_BOSS_ACCESSORIES; ++i )
        {
            if ( !BOSS_ACCESSORY_ACTIVE[ i ] ) continue;

            int nImageId = BOSS_ACCESSORY_IMAGE_ID[ i ];
            int nWidth   = BossGraphic.getImageWidth( nImageId ) * FP.FP_ONE;
            int nHeight  = BossGraphic.getImageHeight( nImageId ) * FP.FP_ONE;

            // Collision check in pixels, the units of the explosion
            int fpX = BOSS_ACCESSORY_FP_X[i] - (nWidth / 2);
            int fpY = BOSS_ACCESSORY_FP_Y[i] - (nHeight / 2);
            if ( Geometry.rectLineIntersect(FP.toInt(fpX), FP.toInt(fpY), FP.toInt(nWidth), FP.toInt(nHeight), FP.toInt(fpX), FP.toInt(fpY),
                        nCentreY,
                        nCentreX, false, true) )
            {
                // The intersection point is left in Geometry.CALCULATIONS
                int nDeltaY1 = (Geometry.CALCULATIONS[0] - nCentreY);

                int nDeltaY2 = (Geometry.CALCULATIONS[1] - nCentreX);

                int nDistance = ((nDeltaY1 * nDeltaY1) + (nDeltaY2 * nDeltaY2));
                if(nDistance <= (nRadius*nRadius)) {
                
                    // Hit!
                    if("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(BossLogic.getBossId()) == '\u0002') {
                        // The vertical velocity holds the parent id; negative means this is a parent
                        if(BOSS_ACCESSORY_FP_VY[ i ] < 0) {
                            deactivateChildren(i);
                        } else {
                            int nParentId = BOSS_ACCESSORY_FP_VY[ i ];
                            BOSS_ACCESSORY_ACTIVE[ nParentId ] = false;
                            deactivateChildren(nParentId);
                        }
                    }

                    BOSS_ACCESSORY_ACTIVE[ i ] = false;
                }
            }
        }
    }

    public static void deactivateChildren(int nParentId) {
        if("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(BossLogic.getBossId()) != '\u0002')
            return;

        // Deactivate every accessory whose parent id (kept in the vertical velocity) matches
        for(int i = 0; i < MAX_BOSS_ACCESSORIES; i++) {
            if(BOSS_ACCESSORY_FP_VY[ i ] == nParentId) {
                BOSS_ACCESSORY_ACTIVE[i] = false;
            }
        }
    }

    public static boolean areAccessoriesActive()
    {
        if ( BossLogic.m_bIsBossLevel )
        {
            for ( int i=0; i< MAX_BOSS_ACCESSORIES; ++i )
            {
                if ( BOSS_ACCESSORY_ACTIVE[ i ] )
                {
                    return true;
                }
            }
        }
        return ( false );
    }

    public static int numAccessoriesActive()
    {
        int nNumActive = 0;
        if ( BossLogic.m_bIsBossLevel )
        {
            for ( int i=0; i< MAX_BOSS_ACCESSORIES; ++i )
            {
                if ( BOSS_ACCESSORY_ACTIVE[ i ] )
                {
                    ++nNumActive;
                }
            }
        }
        return ( nNumActive );
    }

    public static int fpYSpace()
    {
        int fpSpace = Integer.MAX_VALUE;
        if ( BossLogic.m_bIsBossLevel )
        {
            for ( int i=0; i< MAX_BOSS_ACCESSORIES; ++i )
            {
                if ( BOSS_ACCESSORY_ACTIVE[ i ] )
                {
                    fpSpace = Math.min( BOSS_ACCESSORY_FP_Y[ i ], fpSpace );
                }
            }
        }

        return fpSpace;
    }

    public static boolean isTikiShield1Active() {
        if("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(BossLogic.m_nBossId) == '\0') {
            for(int i = 0; i < MAX_BOSS_ACCESSORIES; i++) {
                if(BOSS_ACCESSORY_ACTIVE[i]) {
                    if(BOSS_ACCESSORY_IMAGE_ID[i] == 461) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isTikiShield2Active() {
        if("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(BossLogic.m_nBossId) == '\0') {
            for(int i = 0; i < MAX_BOSS_ACCESSORIES; i++) {
                if(BOSS_ACCESSORY_ACTIVE[i]) {
                    if(BOSS_ACCESSORY_IMAGE_ID[i] == 460) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

}
