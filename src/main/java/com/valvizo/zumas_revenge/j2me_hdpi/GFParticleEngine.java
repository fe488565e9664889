package com.valvizo.zumas_revenge.j2me_hdpi;


public class GFParticleEngine implements Constants, GameConstants 
{
    static final int PARTICLE_PROPERTIES_LIFE = 0;
    static final int PARTICLE_PROPERTIES_POS_X = 1;
    static final int PARTICLE_PROPERTIES_POS_Y = 2;
    static final int PARTICLE_PROPERTIES_VEL_X = 3;
    static final int PARTICLE_PROPERTIES_VEL_Y = 4; 
    static final int PARTICLE_PROPERTIES_TYPE = 5;
    static final int PARTICLE_PROPERTIES_FLAGS = 6;
    static final int PARTICLE_PROPERTIES_PARAM_1 = 7;
    static final int PARTICLE_PROPERTIES_PARAM_2 = 8;
    static final int NUM_PARTICLE_PROPERTIES = 9;
    static final int PARTICLE_FLAG_COLOR_BLUE = 1<< 0;
    static final int PARTICLE_FLAG_COLOR_GREEN = 1<< 1;
    static final int PARTICLE_FLAG_COLOR_RED = 1<< 2;
    static final int PARTICLE_FLAG_COLOR_YELLOW = 1<< 3;
    static final int PARTICLE_FLAG_COLOR_WHITE = 1<< 4;
    static final int PARTICLE_FLAG_COLOR_PURPLE = 1<< 5;
    static final int PARTICLE_FLAG_HIDE = 1<< 6;
    static final int PARTICLE_FLAG_FADE_IN = 1<< 7; // particle will fade in 
    static final int PARTICLE_FLAG_FADE_OUT = 1<< 8; // particle will fade out
    static final int PARTICLE_FLAG_STAND_BY = 1<< 9;
    static final int PARTICLE_FLAG_LAYER_0 = 1<< 11; // particle is drawn on first layer
    static final int PARTICLE_FLAG_LAYER_1 = 1<< 12; // particle is drawn on second layer
    static final int PARTICLE_FLAG_LAYER_2 = 1<< 13; // particle is drawn on third layer
    static final int PARTICLE_FLAG_TRAIL_ANIM_STARTER =  1<< 10; // if this is set, this is the main piece of a multi part particle animation 
    
    static int m_nParticles = 0;
    static int [] PARTICLE_DATA =  new int[ 128 * NUM_PARTICLE_PROPERTIES ];
    static int [] NEW_PARTICLE_DATA =  new int[ NUM_PARTICLE_PROPERTIES ];
    
    static void resetVars()
    {
        Util.resetArray( PARTICLE_DATA, 0 );  
        m_nParticles = 0;
    }    
    
    final static void killAllParticles()
    {
        resetVars();
    }
    
    final static void killParticleType( int type, boolean bKillOnlyHiddenParticles )
    {
        int idx, i, count;
        
        if( m_nParticles <= 0 ) return;
        for( i = 0, count = m_nParticles; i < count; i++ )
        {
            idx = i * NUM_PARTICLE_PROPERTIES;
            
            if( i >= m_nParticles )
            {
                break;
            }
            
            if(    PARTICLE_DATA[ idx ] == -1
                || PARTICLE_DATA[ idx + GFParticleEngine.PARTICLE_PROPERTIES_TYPE ] != type
                || ( bKillOnlyHiddenParticles && !GFParticleEngine.isFlagSet( GFParticleEngine.PARTICLE_FLAG_HIDE, idx )))  // if we only want to kill hidden particles, but this one is not hidden, don't kill it 
            {
                continue;
            }
            PARTICLE_DATA[ idx +  PARTICLE_PROPERTIES_LIFE ] = -1;
        }    
    }    
    
    public static void recycleParticles( boolean removeAllParticles )
    {
        
        int idx1, i, j, count;
        if( m_nParticles <= 0 ) return;
        
        int currentParticle = 0;
        for( i = 0, count = m_nParticles; i < count; i++ )
        {
            idx1 = currentParticle * NUM_PARTICLE_PROPERTIES;
            currentParticle++;
            
            if( currentParticle > m_nParticles )
            {
                break; // we have just finished recycling everything 
            }
            
            if( !removeAllParticles && PARTICLE_DATA[ idx1 + PARTICLE_PROPERTIES_LIFE ] >= 0 )
            {
                continue;
            }

            if( !removeAllParticles && PARTICLE_DATA[ idx1 + PARTICLE_PROPERTIES_LIFE ] != -1 )
            {
                continue;
            }
            
            if( m_nParticles == 1 || removeAllParticles )
            {
                PARTICLE_DATA[ PARTICLE_PROPERTIES_LIFE ]  = -1;
                m_nParticles = 0;
                break;
            }

            for( j = idx1 + NUM_PARTICLE_PROPERTIES; j < PARTICLE_DATA.length && j < m_nParticles * NUM_PARTICLE_PROPERTIES; j++ )
            {
                PARTICLE_DATA[ j - NUM_PARTICLE_PROPERTIES ] = PARTICLE_DATA [ j ];
                PARTICLE_DATA[ j ] = -1;
            }
                m_nParticles--;            
        }
    }

    public static boolean isFlagSet( int currFlag, int currParticleIndex )
    {
        return( ( PARTICLE_DATA[ currParticleIndex + GFParticleEngine.PARTICLE_PROPERTIES_FLAGS  ] & currFlag ) != 0 );
    }

    public static void setFlag( int currFlag, int currParticleIndex )
    {
        PARTICLE_DATA[ currParticleIndex + GFParticleEngine.PARTICLE_PROPERTIES_FLAGS  ] |= currFlag;
    }

    public static void unSetFlag( int currFlag, int currParticleIndex )
    {
        PARTICLE_DATA[ currParticleIndex + GFParticleEngine.PARTICLE_PROPERTIES_FLAGS ] &= ~currFlag;
    }    

    public static void resetFlags( int currParticleIndex )
    {
        PARTICLE_DATA[ currParticleIndex + GFParticleEngine.PARTICLE_PROPERTIES_FLAGS  ] = 0;
    }    

    static int addParticle()
    {
        if( m_nParticles < 127 )
        {
            int baseIdx = m_nParticles * NUM_PARTICLE_PROPERTIES;
            m_nParticles++;
            for( int i = 0; i < NUM_PARTICLE_PROPERTIES; ++i )
            {       
                PARTICLE_DATA[ baseIdx + i ] = NEW_PARTICLE_DATA[ i ];
                NEW_PARTICLE_DATA[ i ] = 0;
            }
            return m_nParticles - 1;
        }
        else
        {
            return -1;
        }    
    }
    
    public static void updateParticles()
    {
        int currParticleDataOffset, i;
        int currParticle = 0;
        if( m_nParticles > 0 )
        {
            for( i = 0; i < m_nParticles; i++ )
            {
                currParticleDataOffset = currParticle * NUM_PARTICLE_PROPERTIES;
                if( PARTICLE_DATA[ currParticleDataOffset + PARTICLE_PROPERTIES_LIFE ] != -1 )
                {
                    int currentParticleType = PARTICLE_DATA[ currParticleDataOffset + GFParticleEngine.PARTICLE_PROPERTIES_TYPE  ];
                    ZumaParticleHandler.updateParticle( currParticle );
                }
                currParticle++;
            }
        }
    }

    
    static void drawParticles( Graphics g, int layerToDraw, int deltaX, int deltaY )
    {
        int currentParticle, i, currParticleDataOffset;
        if( m_nParticles > 0 )
        {
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipW = g.getClipWidth();
            int clipH = g.getClipHeight();
            currentParticle = 0;
            for( i = 0; i < m_nParticles; i++ )
            {
                currParticleDataOffset = currentParticle * NUM_PARTICLE_PROPERTIES;
                if( PARTICLE_DATA[ currParticleDataOffset + PARTICLE_PROPERTIES_LIFE ] != -1 )
                {
                    int currentParticleType = PARTICLE_DATA[ currParticleDataOffset + GFParticleEngine.PARTICLE_PROPERTIES_TYPE  ];
                    // the table holds the layer of each particle type
                    if( (short)"\u0001\u0001\u0002\u0001\u0001\u0002\u0002\u0002\u0002\u0001\u0002\u0002\u0002\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt( currentParticleType ) == layerToDraw )
                    {
                        g.setClip( 0, 0, Graphic.m_nWidth, Graphic.m_nHeight );
                        ZumaParticleHandler.drawParticle( g, currentParticle, deltaX, deltaY );
                    }
                }
                currentParticle++;
            }
        }
    }    
}
